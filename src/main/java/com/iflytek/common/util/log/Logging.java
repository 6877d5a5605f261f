package com.iflytek.common.util.log;

import android.util.Log;

/**
 * The app's log: android.util.Log underneath. Callers guard costly messages with
 * {@link #isDebugLogging()}; debug and info lines are written only while debug logging is on.
 */
public final class Logging {

    private static volatile boolean sDebugLogging = false;

    private Logging() {
    }

    public static boolean isDebugLogging() {
        return sDebugLogging;
    }

    public static void setDebugLogging(boolean debugLogging) {
        sDebugLogging = debugLogging;
    }

    public static void d(String tag, String msg) {
        if (sDebugLogging) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sDebugLogging) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
