package app;

import android.view.View;

/**
 * The floating keyboard's state shared by the float keyboard controller, its normal-mode helper
 * and FeatureGate: whether float mode is on, the screen size, and the position as fractions of
 * the screen (base plus the running drag). A negative base means no position is set yet.
 */
public class FloatKeyboardState {

    boolean floatEnabled;

    boolean stateChanged;

    boolean normalModeSupported;

    boolean landscape;

    int screenWidth;

    int screenHeight;

    float baseX = -1;

    float baseY = -1;

    /**
     * The stored width ratio of the orientation: the keyboard is the screen width times
     * (1 + 3 * ratio / 100).
     */
    float widthRatio;

    /** The stored height ratio of the orientation, of the keys' height in the same way. */
    float heightRatio;

    boolean dragging;

    float dragX;

    float dragY;

    View floatView;
}
