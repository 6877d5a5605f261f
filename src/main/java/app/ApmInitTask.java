package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.FlyApp;

/**
 * The last step of APM set-up (FlyApp.initMobileApm, on the serial executor): records the
 * process APM runs in.
 */
public class ApmInitTask implements Runnable {
    private final FlyApp app;
    private final String processName;

    public ApmInitTask(FlyApp app, String processName) {
        this.app = app;
        this.processName = processName;
    }

    @Override
    public void run() {
        Logging.i("ApmInitTask", "apm on in " + processName + " of " + app.getPackageName());
    }
}
