package com.iflytek.common.util.system;

import android.content.Context;

/**
 * Paths of the app's private storage: BlcConfigImport looks for its config file there, the
 * speech panel keeps its ad videos there.
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * The private files folder (Context.getFilesDir), without a trailing separator.
     */
    public static String getFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The private folder the app reads imported files from: the private files folder.
     */
    public static String getPrivateFileDir(Context context) {
        return getFilesDir(context);
    }
}
