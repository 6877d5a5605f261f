package com.iflytek.crashcollect;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the crash SDK's log cache (the lines a crash report carries): FlyApp sets its size.
 */
public class XLog {
    private static volatile int cacheSize;

    public static void setCache(int size) {
        cacheSize = size;
        Logging.i("XLog", "crash log cache " + size + " bytes");
    }
}
