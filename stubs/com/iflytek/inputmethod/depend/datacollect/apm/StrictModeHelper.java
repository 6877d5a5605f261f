package com.iflytek.inputmethod.depend.datacollect.apm;

import android.content.Context;
import android.os.StrictMode;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the APM strict-mode helper: while debug logging is on, the main thread's disk and
 * network access is logged by StrictMode.
 */
public class StrictModeHelper {

    public static void start(Context context) {
        if (Logging.isDebugLogging()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        }
    }
}
