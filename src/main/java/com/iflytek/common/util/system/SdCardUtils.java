package com.iflytek.common.util.system;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * The shared-storage root the app writes its iFlyIME folders under, and whether that storage is
 * mounted. FlyApp hands in the application context first: from Android 10 on an app may write
 * only its own folder of shared storage, so the root is then that folder
 * (Android/data/&lt;package&gt;/files); before, it is the storage root itself.
 */
public final class SdCardUtils {

    private static volatile Context sContext;

    private SdCardUtils() {
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : (context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    /**
     * The storage root as a path without a trailing separator.
     */
    public static String getExternalStorageDirectory() {
        Context context = sContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context != null) {
            File appDir = context.getExternalFilesDir(null);
            if (appDir != null) {
                return appDir.getAbsolutePath();
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Whether shared storage is mounted writable.
     */
    public static boolean checkSDCardStatus() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
