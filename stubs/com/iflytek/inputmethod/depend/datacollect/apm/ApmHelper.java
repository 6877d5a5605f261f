package com.iflytek.inputmethod.depend.datacollect.apm;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the APM (performance monitoring) SDK wrapper: APM is off in this build, and a
 * method trace writes its duration to the log.
 */
public class ApmHelper {
    private static final String TAG = "ApmHelper";
    private static String traceName;
    private static long traceStart;

    public static boolean isEnableApm() {
        return false;
    }

    public static void initApm(Context context) {
        Logging.i(TAG, "apm init");
    }

    public static void startMethodTrace(String name) {
        traceName = name;
        traceStart = System.nanoTime();
    }

    public static void endMethodTrace() {
        if (traceName != null) {
            Logging.i(TAG, traceName + " took " + (System.nanoTime() - traceStart) / 1000000 + " ms");
            traceName = null;
        }
    }
}
