package app;

/**
 * The keyboard's function key codes (negative; positive codes are text) and their groups, used by
 * DecodeSession and the input view handler.
 */
public class KeyCodeUtils {

    public static final int KEYCODE_DELETE = -1007;
    public static final int KEYCODE_ENTER = -1070;
    public static final int KEYCODE_SPACE = -1071;

    /**
     * The action key: the enter key, which performs the editor's action where it has one.
     */
    public static boolean isActionCode(int keyCode) {
        return keyCode == KEYCODE_ENTER;
    }
}
