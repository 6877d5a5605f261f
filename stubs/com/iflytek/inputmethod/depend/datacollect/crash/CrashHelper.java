package com.iflytek.inputmethod.depend.datacollect.crash;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyExtraInfoGetter;

/**
 * Stand-in for the crash-report SDK wrapper (crash upload can't be had here): caught exceptions
 * are written to the app's log with the extra info callback's text; the cloud switch
 * (grayContrl) turns collection on or off.
 */
public class CrashHelper {
    private static final String TAG = "CrashHelper";
    private static volatile boolean collectOpen = true;
    private static volatile BuglyExtraInfoGetter extraInfo;

    /**
     * Returns 0: collection is set up (the code FlyApp keeps for getCrashInitCode).
     */
    public static int init(Context context) {
        Logging.i(TAG, "crash collection on in " + context.getPackageName());
        return 0;
    }

    public static void setExtraInfoCallback(BuglyExtraInfoGetter getter) {
        extraInfo = getter;
    }

    /**
     * The cloud switch: 0 turns collection off, any other value on.
     */
    public static void grayContrl(Integer value) {
        collectOpen = value == null || value != 0;
    }

    public static boolean isCrashCollectOpen() {
        return collectOpen;
    }

    public static void throwCatchException(Throwable throwable) {
        if (collectOpen) {
            BuglyExtraInfoGetter getter = extraInfo;
            Logging.e(TAG, "caught" + (getter != null ? " [" + getter.getExtraInfo() + "]" : ""), throwable);
        }
    }
}
