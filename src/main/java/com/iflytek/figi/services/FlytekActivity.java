package com.iflytek.figi.services;

import android.app.Activity;

import com.iflytek.figi.osgi.BundleContext;

import app.BundleFacade;

/**
 * Base of the app's framework-aware activities (the splash entries, the QQ login and permission
 * screens): it gives them the framework's bundle context to bind other processes' services.
 */
public class FlytekActivity extends Activity {

    public BundleContext getBundleContext() {
        return BundleFacade.isEnabled() ? BundleFacade.getBundleContext() : null;
    }
}
