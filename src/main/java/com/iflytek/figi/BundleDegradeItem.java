package com.iflytek.figi;

/**
 * A bundle to take back to the version shipped with the app, for BundleFacade.degradeBundles.
 */
public class BundleDegradeItem {
    public String mPackageName;
}
