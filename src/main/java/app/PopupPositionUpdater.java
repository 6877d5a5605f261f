/*
 * Moves the host's popup vertically, measured from the input view's top in the window plus any
 * popup height an InputView reports. It acts only while the popup is showing and the view is
 * shown.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

class PopupPositionUpdater implements Runnable {
    final InputPopupController host;

    PopupPositionUpdater(InputPopupController controller) {
        host = controller;
    }

    public void run() {
        View view = host.secretHandshakeHelper.getInputView();
        if (host.popupWindow != null && host.popupWindow.isShowing() && view != null && view.isShown()) {
            int ai[] = new int[2];
            view.getLocationInWindow(ai);
            if (view instanceof InputView)
            {
                int i = ai[1];
                ai[1] = ((InputView) view).getPopupHeight() + i;
            }
            // With popup height 200, popupOffset 10 and an adjusted view top of 500, j = −310, so
            // the popup is updated to y = 310.
            int j = host.popupWindow.getHeight() - host.popupOffset - ai[1];
            host.popupWindow.update(0, -j, host.popupWindow.getWidth(), host.popupWindow.getHeight());
        }
    }
}
