/*
 * Handles playback messages for a KeyboardVideoView that it holds only weakly, so queued messages
 * do not keep the view alive and are dropped once it is gone. Message 0 updates progress. Message
 * 1 seeks to arg1 and reports event 1 with arg1 and arg2, but only while the view is in a playback
 * state.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

public class VideoMessageHandler extends AsyncHandler {
    private WeakReference<KeyboardVideoView> viewRef;

    public VideoMessageHandler(KeyboardVideoView keyboardVideoView) {
        this.viewRef = new WeakReference<>(keyboardVideoView);
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            KeyboardVideoView keyboardVideoView = (KeyboardVideoView) this.viewRef.get();
            if (keyboardVideoView != null) {
                switch (message.what) {
                    case 0:
                        keyboardVideoView.updateProgress(true);
                        return;
                    case 1:
                        if (keyboardVideoView.isInPlaybackState()) {
                            keyboardVideoView.seekTo(message.arg1);
                            KeyboardVideoView.notifyEvent(keyboardVideoView, 1, message.arg1, message.arg2);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
