package com.iflytek.inputmethod.depend.datacollect.logutil;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the start-up timing log (its collector is the maker's): a timed step is written to
 * the log while it is switched on.
 */
public class RebuildLog {
    private static volatile boolean debugLogging;

    public static boolean isDebugLogging() {
        return debugLogging;
    }

    public static void setDebugLogging(boolean on) {
        debugLogging = on;
    }

    public static void d(String tag, String step, long nanoTime, String extra) {
        if (debugLogging) {
            Logging.w("RebuildLog", tag + " " + step + " @" + nanoTime + (extra != null ? " " + extra : ""));
        }
    }
}
