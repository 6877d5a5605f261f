package com.iflytek.common.util.system;

import android.os.Looper;

/**
 * Thread checks: whether the caller runs on the main (UI) thread.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
