package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * SpaceSpeechPopup's main-thread handler: message 2 lays out the popup content once the window is
 * shown, message 3 sends the delayed key after an auto-sent speech text.
 */
public class PopupMessageHandler extends Handler {
    private final SpaceSpeechPopup popup;

    public PopupMessageHandler(SpaceSpeechPopup popup) {
        super(Looper.getMainLooper());
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                popup.layoutPopupContent();
                break;
            case 3:
                popup.dispatchCancelKey();
                break;
        }
    }
}
