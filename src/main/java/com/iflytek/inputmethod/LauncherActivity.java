/*
 * Launcher splash activity that builds a SplashControlHandler with the flag true and clears the
 * app icon badge when a count is pending.
 */
package com.iflytek.inputmethod;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.SplashControlHandler;

import com.iflytek.inputmethod.common.util.BadgeUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class LauncherActivity extends AbsSplashActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashControlHandler splashPage = new SplashControlHandler(getBundleContext(), true);
        // Only a positive stored count triggers clearing; the count is then reset to 0, so later
        // launches skip this step.
        if (AssistSettings.getNotifyBadgeNumber() > 0) {
            BadgeUtils.clearBadge(this);
            AssistSettings.setNotifyBadgeNumber(0);
        }
    }
}
