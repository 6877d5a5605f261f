package com.iflytek.inputmethod.depend.datacollect.apm;

import android.app.Application;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the leak-detection SDK wrapper (not in this build): logs that it was asked.
 */
public class LeakHelper {

    public static void initLeakCanary(Application application) {
        Logging.i("LeakHelper", "leak detection not in this build");
    }
}
