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
}
