package com.iflytek.inputmethod.depend.input.emoji;

import app.R;

/**
 * Emoji helpers for the keyboard: the tip shown when an emoji package fails to load, and the
 * auto-send marks the emoji senders set before they share an image to WeChat or QQ.
 */
public final class EmojiUtils {

    private static volatile boolean sWXGifAutoSend;
    private static volatile boolean sQQPicAutoSend;

    private EmojiUtils() {
    }

    /**
     * The string resource of the toast for a failed emoji load with this error code.
     */
    public static int getToastTip(int errorCode) {
        return R.string.expression_load_failed_toast_tip;
    }

    /**
     * Marks that the image now shared to WeChat is to be sent once the chat opens.
     */
    public static void setWXGifAutoSend(boolean autoSend) {
        sWXGifAutoSend = autoSend;
    }

    /**
     * Marks that the image now shared to QQ is to be sent once the chat opens.
     */
    public static void setQQPicAutoSend(boolean autoSend) {
        sQQPicAutoSend = autoSend;
    }
}
