package com.iflytek.common.util.system;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM card's state and operator, for the speech error dialogs (a SIM with an unknown APN
 * gets the APN tip).
 */
public final class SimUtils {

    /**
     * NULL: no SIM; UNKNOWN: the state can't be read or the SIM is not ready; otherwise the
     * operator of a ready SIM.
     */
    public enum SimType {
        NULL, UNKNOWN, CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, OTHER
    }

    private SimUtils() {
    }

    public static SimType getSimType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return SimType.UNKNOWN;
        }
        int state = manager.getSimState();
        if (state == TelephonyManager.SIM_STATE_ABSENT) {
            return SimType.NULL;
        }
        if (state != TelephonyManager.SIM_STATE_READY) {
            return SimType.UNKNOWN;
        }
        String operator = manager.getSimOperator();
        if (operator == null) {
            return SimType.OTHER;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return SimType.CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return SimType.CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return SimType.CHINA_TELECOM;
            default:
                return SimType.OTHER;
        }
    }
}
