package com.iflytek.inputmethod.depend.assist.appconfig;

import android.content.Context;
import android.os.Build;

import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;

/**
 * The app's identity for one request: the assist process's AppconfigAidl plus this device. The
 * feedback page and the login page put it in their URLs.
 */
public class AppConfig {

    private final Context context;
    private final AppconfigAidl appconfig;

    public AppConfig(Context context, AppconfigAidl appconfig) {
        this.context = context;
        this.appconfig = appconfig;
    }

    public String getVersion() {
        return appconfig != null ? appconfig.getVersion() : null;
    }

    public String getChannelId() {
        return appconfig != null ? appconfig.getChannelId() : null;
    }

    public String getUserId() {
        return appconfig != null ? appconfig.getUserId() : null;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
