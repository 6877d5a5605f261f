/*
 * Settings entry activity that, after the base splash onCreate, builds a SplashControlHandler from
 * the bundle context with the flag false.
 */
package com.iflytek.inputmethod;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.SplashControlHandler;

import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class FlyImeSettingsActivity extends AbsSplashActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashControlHandler splashControlHandler = new SplashControlHandler(getBundleContext(), false);
    }
}
