package app;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows the feature popups (clipboard, BiuBiu) over the keyboard window and tells their listener
 * when they are dismissed. The keyboard's popup manager implements it.
 */
public interface PopupHost {

    /**
     * Shows the popup at x, y offsets from the keyboard's top-left.
     */
    void showPopup(PopupWindow popupWindow, int x, int y, PopupEventListener listener);

    /**
     * As showPopup, with the popup's type (20 BiuBiu).
     */
    void showPopup(PopupWindow popupWindow, int type, int x, int y, PopupEventListener listener);

    /**
     * Shows the popup of the type at the gravity and window location against the anchor (the
     * clipboard on bezel-less screens: type 18, gravity 49).
     */
    void showPopupAtLocation(View anchor, PopupWindow popupWindow, int type, int gravity, int x, int y,
                             PopupEventListener listener);
}
