package app;

import android.widget.PopupWindow;

/**
 * Dismiss listener of SpaceSpeechPopup's window: the meters stop and a queued layout message is
 * dropped with the window; a delayed auto-send key message is still sent after it has gone.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final SpaceSpeechPopup popup;

    public PopupDismissListener(SpaceSpeechPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.stopAnimations();
        popup.handler.removeMessages(2);
    }
}
