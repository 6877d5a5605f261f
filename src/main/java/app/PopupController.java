package app;

/**
 * Shows a popup over the keyboard by its kind and type (5, 14 the clipboard guide), for
 * ClipBoardCallBackImpl.
 */
public interface PopupController {

    void showPopup(int kind, int type);
}
