package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

/**
 * Ends the splash of an entry activity (made in its onCreate): a launcher start (true) keeps the
 * splash up for {@link #LAUNCHER_SPLASH_MS}, a settings start (false) goes on at the next turn of
 * the main loop; then the splash on screen opens settings (AbsSplashActivity.launchSettings).
 */
public class SplashControlHandler extends Handler {
    static final long LAUNCHER_SPLASH_MS = 1500;
    private static final int MSG_SPLASH_END = 1;

    public SplashControlHandler(BundleContext bundleContext, boolean launcherStart) {
        super(Looper.getMainLooper());
        sendEmptyMessageDelayed(MSG_SPLASH_END, launcherStart ? LAUNCHER_SPLASH_MS : 0);
    }

    @Override
    public void handleMessage(Message msg) {
        AbsSplashActivity splash = AbsSplashActivity.getShownSplash();
        if (msg.what == MSG_SPLASH_END && splash != null) {
            splash.onSplashEnd();
        }
    }
}
