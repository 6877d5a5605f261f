/*
 * Runs ad image loading on the main looper: message 1 calls loadAdImage on the manager. The
 * manager is held through a weak reference, so a queued message does not keep it reachable, and
 * the message is dropped if the manager has been collected.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class AdPanelHandler extends Handler {
    private WeakReference<SpeechPanelAdManager> panelRef;

    AdPanelHandler(SpeechPanelAdManager adPanel) {
        super(Looper.getMainLooper());
        this.panelRef = new WeakReference(adPanel);
    }

    @Override
    public void handleMessage(Message message) {
        if(message != null && message.what == 1) {
            SpeechPanelAdManager adPanel = this.panelRef.get();
            if(adPanel != null) {
                adPanel.loadAdImage();
            }
        }

    }
}
