package app;

import android.widget.PopupWindow;

/**
 * A popup shown over the keyboard: the window, how far its bottom sits below the top of the input
 * view, and the binder that finds the input view. PopupPositionUpdater keeps it in place.
 */
class InputPopupController {

    ViewBinder secretHandshakeHelper;
    PopupWindow popupWindow;
    int popupOffset;
}
