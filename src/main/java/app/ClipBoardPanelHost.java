package app;

import android.view.View;

/**
 * The keyboard's sizes and window as the popups over it read them (clipboard, BiuBiu, speech):
 * the input view, display and panel sizes, the floating height, the popup offsets and the scale.
 */
public interface ClipBoardPanelHost {

    int getInputWidth();

    int getDisplayWidth();

    int getDisplayHeight();

    int getPanelHeight();

    int getKeyboardWidth();

    int getKeyboardHeight();

    int getFloatingHeight();

    int getPopupOffsetX();

    int getPopupOffsetY();

    float getScale();

    View getParentView();
}
