/*
 * Splash activity that builds a SplashControlHandler with false and overrides launchSettings to
 * open settings through SettingLauncher, then closes itself.
 */
package com.iflytek.inputmethod;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.SplashControlHandler;

import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class LauncherSettingsActivity extends AbsSplashActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SplashControlHandler splashControlHandler = new SplashControlHandler(getBundleContext(), false);
    }

    @Override
    protected void launchSettings()
    {
        // An input-method state of 2 selects product type 2048, and any other state selects 512;
        // the extras tag the launch source as 11008.
        boolean flyimeActive = ImeUtils.getOurInputMethodState(this) == 2;
        int enterProductType = flyimeActive ? 2048 : 512;
        Bundle extras = new Bundle();
        extras.putInt("launch_view_from_type", 11008);
        SettingLauncher.launch(this, extras, enterProductType);
        // Finishing removes this splash from the back stack once settings has been launched.
        finish();
    }
}
