package app;

/**
 * What the current skin asks of key labels. KeyGridAdapter reads it for the candidate bar's
 * speech and expression keys.
 */
public class ThemeUtils {

    /**
     * Whether the skin draws the labels of the speech and expression keys faint. The built-in
     * skin, the only one the keyboard has, draws them in full colour.
     */
    public static boolean isDimKeyText() {
        return false;
    }
}
