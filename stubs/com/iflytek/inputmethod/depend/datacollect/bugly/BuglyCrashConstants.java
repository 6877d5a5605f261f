package com.iflytek.inputmethod.depend.datacollect.bugly;

import android.os.Build;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the crash SDK's ROM record (FlyApp records the ROM at start): written to the log.
 */
public class BuglyCrashConstants {

    public static void recordRomInfo() {
        Logging.i("BuglyCrashConstants", "rom " + Build.DISPLAY + " " + Build.FINGERPRINT);
    }
}
