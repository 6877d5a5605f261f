package com.iflytek.sdk.thread.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** A Handler whose messages are handled on the app's shared background thread, not the main one. */
public class AsyncHandler extends Handler {

    private static Looper sLooper;

    public AsyncHandler() {
        super(getBackgroundLooper());
    }

    private static synchronized Looper getBackgroundLooper() {
        if (sLooper == null) {
            HandlerThread thread = new HandlerThread("AsyncHandler");
            thread.start();
            sLooper = thread.getLooper();
        }
        return sLooper;
    }
}
