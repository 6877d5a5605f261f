package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * FlyApp's connection to the assist process's service (bound through the bundle context when
 * the framework is enabled): keeps the service in FlyApp and binds the assist app service, so
 * the assist process stays up while it is used.
 */
public class AssistProcessServiceConnection implements BundleServiceListener {
    private final FlyApp app;

    public AssistProcessServiceConnection(FlyApp app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(Object service) {
        FlyApp.setAssistService(app, (AssistProcessService) service);
        FlyApp.requestBindAssistAppService(app);
    }

    @Override
    public void onServiceDisconnected() {
        FlyApp.setAssistService(app, null);
    }
}
