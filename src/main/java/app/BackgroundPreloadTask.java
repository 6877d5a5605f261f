package app;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.FlyApp;

/**
 * FlyApp's start work off the main thread: reads the display metrics into PhoneInfoUtils' cache
 * and starts listening for display changes.
 */
public class BackgroundPreloadTask implements Runnable {
    private final FlyApp app;

    public BackgroundPreloadTask(FlyApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        PhoneInfoUtils.getDisplayMetrics(app);
        FlyApp.requestAddDisplayListener(app);
    }
}
