package com.iflytek.inputmethod.depend.datacollect.bugly;

import android.os.Build;

/**
 * Stand-in for the crash SDK's extra-info callback (FlyApp hands it to CrashHelper): the device
 * text a crash log carries.
 */
public class BuglyExtraInfoGetter {

    public String getExtraInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " API " + Build.VERSION.SDK_INT;
    }
}
