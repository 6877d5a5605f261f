package com.iflytek.inputmethod.common.util;

import com.iflytek.common.util.io.FileUtils;

/**
 * Copies a shared image to the public folder before it is handed to another app (the doutu share
 * tasks).
 */
public class FileCopyUtils {

    /**
     * Copies src to dest, making dest's folders; an existing dest is replaced only when overwrite
     * is set. True on success.
     */
    public static boolean copyFile(String src, String dest, boolean overwrite) {
        return FileUtils.copyFile(src, dest, overwrite);
    }
}
