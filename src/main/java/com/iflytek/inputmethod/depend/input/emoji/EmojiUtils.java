package com.iflytek.inputmethod.depend.input.emoji;

import app.R;

/**
 * Emoji helpers for the keyboard: the tip shown when an emoji package fails to load.
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    /**
     * The string resource of the toast for a failed emoji load with this error code.
     */
    public static int getToastTip(int errorCode) {
        return R.string.expression_load_failed_toast_tip;
    }
}
