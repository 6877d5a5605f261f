package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * RequestManager's binding to the assist process's service: keeps the bound service while it is
 * connected.
 */
public final class BlcAssistServiceListener implements BundleServiceListener {
    volatile AssistProcessService service;

    @Override
    public void onServiceConnected(Object service) {
        this.service = (AssistProcessService) service;
    }

    @Override
    public void onServiceDisconnected() {
        this.service = null;
    }
}
