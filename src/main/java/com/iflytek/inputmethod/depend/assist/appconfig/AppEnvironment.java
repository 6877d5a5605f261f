package com.iflytek.inputmethod.depend.assist.appconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network as the requests' interface monitor log records it.
 */
public class AppEnvironment {

    private static AppEnvironment sInstance;

    private final Context mContext;

    private AppEnvironment(Context context) {
        mContext = context;
    }

    public static synchronized AppEnvironment getInstance(Context context) {
        if (sInstance == null || sInstance.mContext == null) {
            sInstance = new AppEnvironment(context == null ? null : context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The active network's subtype name (e.g. "LTE"), its type name where it has no subtype
     * (e.g. "WIFI"), or "" without a network.
     */
    public String getNetSubName() {
        if (mContext == null) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        String name = info.getSubtypeName();
        return name == null || name.isEmpty() ? info.getTypeName() : name;
    }
}
