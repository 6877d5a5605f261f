package app;

/**
 * Drawable helpers for keys.
 */
public class DrawableUtils {

    /**
     * Redraws the key so its drawable starts from the frame settings just copied onto it.
     */
    public static void applyAnimation(ActionButton view, boolean isLand) {
        view.invalidate();
    }
}
