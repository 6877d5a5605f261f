package com.iflytek.inputmethod.common.view.widget.constants;

/**
 * The state slots of a key. Multi-colour drawables and themes keep one colour per slot, and a
 * Grid draws its drawables in the slot of its current state. Used by MultiColorStyle, the key
 * adapters and the expression tab bar.
 */
public final class KeyState {

    public static final int NORMAL_SET = 0;
    public static final int PRESSED_SET = 1;
    public static final int FOCUSED_SET = 2;
    public static final int SELECTED_SET = 3;
    public static final int DISABLE_SET = 4;

    private KeyState() {
    }
}
