package app;

import android.view.View;

/**
 * What the keyboard's controllers ask of the running IME: sizes, its views and windows, and
 * relayouts. The IME service implements it.
 */
public interface InputController {

    int getDisplayWidth();

    /**
     * Lays the loaded keyboard out again with the current sizes.
     */
    void invalidateLayout();

    /**
     * Hands an event (a data type) with its data to the keyboard's views and controllers.
     */
    void sendEvent(int event, Object data);

    /**
     * Redraws the letter keys in the stored key-capital style.
     */
    void refreshKeyCapital();

    View getDecorView();

    View getRootView();

    boolean isFullscreenMode();
}
