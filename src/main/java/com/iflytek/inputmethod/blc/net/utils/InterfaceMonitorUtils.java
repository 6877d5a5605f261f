package com.iflytek.inputmethod.blc.net.utils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Hands the interface monitor entry of each finished request (timings, sizes, state, error) to
 * the log. Used by the BLC and simple requests.
 */
public class InterfaceMonitorUtils {

    public static final int ERROR_TYPE_HTTP = 1;
    public static final int ERROR_TYPE_NETWORK = 2;

    private static final String TAG = "InterfaceMonitor";

    public static void collectInterfaceMonitorLog(InterfaceMonitorLog log) {
        Logging.i(TAG, log.toString());
    }
}
