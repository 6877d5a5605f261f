package app;

import android.hardware.display.DisplayManager;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.FlyApp;

/**
 * FlyApp's display listener: a changed display (size, rotation, density) drops the cached
 * phone metrics, as a configuration change does.
 */
public class FlyAppDisplayListener implements DisplayManager.DisplayListener {
    private final FlyApp app;

    public FlyAppDisplayListener(FlyApp app) {
        this.app = app;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        PhoneInfoUtils.setOnConfigurationChanged();
    }
}
