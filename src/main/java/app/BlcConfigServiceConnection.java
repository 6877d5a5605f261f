package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * FlyApp's check of the cloud (BLC) config, run once the assist process's service is bound:
 * the service is kept in FlyApp if none is yet, and the crash collector's start code is logged
 * with it.
 */
public class BlcConfigServiceConnection implements BundleServiceListener {
    private final FlyApp app;

    public BlcConfigServiceConnection(FlyApp app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(Object service) {
        if (FlyApp.getAssistService(app) == null) {
            FlyApp.setAssistService(app, (AssistProcessService) service);
        }
        Logging.i("BlcConfig", "assist service bound, crash init code " + FlyApp.getCrashInitCode(app));
    }

    @Override
    public void onServiceDisconnected() {
    }
}
