/*
 * Listens to download events for a SpeechPanelAdManager. When a type-45 download reports status 4
 * or 6, it clears the manager's imageLoading flag. Progress, add and remove events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class AdDownloadCallback extends DownloadTaskCallBack {
    final SpeechPanelAdManager adPanel;

    AdDownloadCallback(SpeechPanelAdManager adPanel) {
        this.adPanel = adPanel;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        // NoticeFetchTask binds this callback for type 45, the same type it passes to download.
        // Events for other types leave the flag alone.
        if(info.getType() == 45) {
            if(info.getStatus() == 4) {
                this.adPanel.imageLoading = false;
            }

            if(info.getStatus() == 6) {
                this.adPanel.imageLoading = false;
            }
        }

    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }
}
