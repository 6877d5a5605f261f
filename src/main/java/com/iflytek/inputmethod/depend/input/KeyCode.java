package com.iflytek.inputmethod.depend.input;

/**
 * Groups of the keyboard's negative function key codes. The symbol panel's key handling in
 * FunctionKeyHandler asks whether a key switches to a symbol page.
 */
public final class KeyCode {

    public static final int KEYCODE_SYMBOL = -1200;
    public static final int KEYCODE_SYMBOL_MORE = -1203;
    public static final int KEYCODE_EMOTICON = -1204;
    public static final int KEYCODE_SYMBOL_NUMBER = -1205;
    public static final int KEYCODE_SYMBOL_QUICK = -1220;

    private KeyCode() {
    }

    /**
     * True for the keys that open a page of the symbol panel: symbols, more symbols, emoticons,
     * numbers and quick symbols.
     */
    public static boolean isSymbolSwitchKey(int keyCode) {
        switch (keyCode) {
            case KEYCODE_SYMBOL:
            case KEYCODE_SYMBOL_MORE:
            case KEYCODE_EMOTICON:
            case KEYCODE_SYMBOL_NUMBER:
            case KEYCODE_SYMBOL_QUICK:
                return true;
            default:
                return false;
        }
    }
}
