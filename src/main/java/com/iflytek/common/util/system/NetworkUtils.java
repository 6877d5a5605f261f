package com.iflytek.common.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.Locale;

/**
 * Network state for the online features and the speech error dialogs: whether a network is up,
 * airplane mode, and the kind of access point (wifi or the mobile APN).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Names the access point kinds getApnType returns.
     */
    public static final class ApnType {

        private ApnType() {
        }

        /**
         * Whether the APN is a WAP one ("cmwap", "uniwap", "3gwap", "ctwap"...).
         */
        public static boolean isWap(String apnType) {
            return apnType != null && apnType.endsWith("wap");
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isAirPlaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * "wifi" when the active network is wifi and withWifi is set; for a mobile network the APN
     * name in lower case (e.g. "cmnet", "cmwap"); "unknown" otherwise.
     */
    @SuppressWarnings("deprecation")
    public static String getApnType(Context context, boolean withWifi) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return "unknown";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return withWifi ? "wifi" : "unknown";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String apn = info.getExtraInfo();
            if (apn != null && apn.length() > 0) {
                return apn.toLowerCase(Locale.US);
            }
        }
        return "unknown";
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
