package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.graphics.Typeface;

import app.FontData;

/**
 * Loads a skin's or a downloaded font into the FontData that FontProxyFactory wraps. A font that
 * can't be loaded leaves the FontData's typeface as it was (null draws with the default font).
 */
public class FontUtils {

    /**
     * Loads the font file at path from the context's assets.
     */
    public static void setAssetFont(Context context, String path, FontData fontData) {
        if (context == null || path == null || fontData == null) {
            return;
        }
        try {
            fontData.typeface = Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            // missing or broken font: keep the default
        }
    }

    /**
     * Loads the font file at the file system path.
     */
    public static void setFileFont(String path, FontData fontData) {
        if (path == null || fontData == null) {
            return;
        }
        try {
            fontData.typeface = Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            // missing or broken font: keep the default
        }
    }
}
