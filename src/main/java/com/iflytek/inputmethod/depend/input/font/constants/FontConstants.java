package com.iflytek.inputmethod.depend.input.font.constants;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded fonts live: each enabled font has its own folder, named by its id, in the
 * enabled font folder (FontProxyFactory.createLocalFont reads it).
 */
public final class FontConstants {

    private FontConstants() {
    }

    public static String getEnabledFontDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "font" + File.separator + "enabled";
    }
}
