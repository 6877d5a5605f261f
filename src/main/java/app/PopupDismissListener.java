package app;

import android.widget.PopupWindow;

/**
 * Dismiss listener of SpaceSpeechPopup's window: the meters stop and queued layout or key messages
 * are dropped with the window.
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
