package com.iflytek.inputmethod.wizard;

import android.os.Bundle;

import app.Layout;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.lang.ref.WeakReference;

/**
 * Base of the app's entry activities (LauncherActivity, LauncherSettingsActivity,
 * FlyImeSettingsActivity): shows the splash; the SplashControlHandler a subclass makes then calls
 * {@link #launchSettings()}, which opens the settings screen and closes the splash. Subclasses
 * override it to open settings their own way.
 */
public abstract class AbsSplashActivity extends FlytekActivity {
    /** The splash on screen, for the SplashControlHandler its onCreate makes. */
    private static WeakReference<AbsSplashActivity> shown = new WeakReference<>(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.splash_screen_placeholder);
        shown = new WeakReference<>(this);
    }

    /**
     * The splash on screen, or null once it is gone.
     */
    public static AbsSplashActivity getShownSplash() {
        AbsSplashActivity activity = shown.get();
        return activity != null && !activity.isFinishing() ? activity : null;
    }

    /**
     * Called when the splash is over.
     */
    public void onSplashEnd() {
        launchSettings();
    }

    /**
     * Opens the settings home page (type 0) and closes the splash.
     */
    protected void launchSettings() {
        SettingLauncher.launch(this, 0);
        finish();
    }
}
