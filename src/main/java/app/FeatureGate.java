package app;

/**
 * The floating-keyboard switch as the float views and the candidate view read it; the float
 * keyboard controller hands it its FloatKeyboardState on creation, and the switch follows that
 * state from then on.
 */
public class FeatureGate {

    private static FloatKeyboardState floatState;

    /**
     * Raised while an editor's input is waiting to start; onStartInput clears it.
     */
    public static boolean inputPending;

    static void init(FloatKeyboardState state) {
        floatState = state;
    }

    /**
     * Whether a float keyboard controller is there to run float mode.
     */
    public static boolean isSupported() {
        return floatState != null;
    }

    public static boolean isFloatMode() {
        return floatState != null && floatState.floatEnabled;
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
        return isFloatMode();
    }

    /**
     * The floating keyboard's window location, x then y.
     */
    public static int[] getLocation() {
        return location;
    }

    /**
     * Whether the floating keyboard is on now; the speech panel ad (SpeechPanelAdManager), which
     * dresses the docked keyboard, stays off while it is.
     */
    public static boolean isActive() {
        return isFloatMode();
    }
}
