package app;

/**
 * The floating-keyboard switch as the float views and the candidate view read it; the float
 * keyboard controller turns it on.
 */
public class FeatureGate {

    private static boolean floatMode;

    public static boolean isFloatMode() {
        return floatMode;
    }

    /**
     * Set once a popup has been placed over the floating keyboard (SpaceSpeechPopup).
     */
    public static boolean shown;

    private static final int[] location = new int[2];

    /**
     * Whether popups go to the floating keyboard's location instead of over the docked keyboard.
     */
    public static boolean isEnabled() {
        return floatMode;
    }

    /**
     * The floating keyboard's window location, x then y.
     */
    public static int[] getLocation() {
        return location;
    }
}
