package com.iflytek.inputmethod.depend.input;

/**
 * Keys of the extras handed with a settings launch from the keyboard. The hot word page reads
 * where it was opened from.
 */
public final class ActionKey {

    public static final String HOTWORD_FROM = "hotword_from";
    public static final int HOTWORD_FROM_MENU = 1;

    private ActionKey() {
    }
}
