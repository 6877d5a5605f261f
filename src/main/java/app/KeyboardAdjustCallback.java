package app;

/**
 * Told what the keyboard adjust overlay did: the new position and size when a handle is let go,
 * and its alpha and done buttons. Implemented by whatever opens the overlay (the float popup).
 */
public interface KeyboardAdjustCallback {

    void onAdjustFinished(int x, int width, int height, boolean hideMode);

    void onAdjustAlpha();

    void onAdjustComplete();
}
