package com.iflytek.inputmethod.depend.recovery;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.common.util.log.Logging;

import app.BundleFacade;

/**
 * Start-crash recovery (FlyApp, after the framework is attached): each uncaught crash is counted;
 * when the app has crashed {@link #MAX_CRASHES} times within {@link #WINDOW_MS}, the installed
 * bundles are reset at the next start, so a bad bundle can't keep the app from starting.
 */
public class RecoveryHelper {
    private static final String TAG = "RecoveryHelper";
    static final int MAX_CRASHES = 3;
    static final long WINDOW_MS = 60 * 1000L;

    public static void init(Context context, boolean assistProcess) {
        final SharedPreferences prefs = context.getSharedPreferences("recovery", Context.MODE_PRIVATE);
        if (prefs.getInt("crashes", 0) >= MAX_CRASHES) {
            Logging.w(TAG, "crashed " + prefs.getInt("crashes", 0) + " times in a row, resetting bundles");
            if (BundleFacade.isEnabled()) {
                BundleFacade.resetBundles();
            }
            prefs.edit().putInt("crashes", 0).commit();
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                long now = System.currentTimeMillis();
                boolean recent = now - prefs.getLong("last_crash", 0) < WINDOW_MS;
                prefs.edit().putInt("crashes", recent ? prefs.getInt("crashes", 0) + 1 : 1)
                        .putLong("last_crash", now).commit();
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
