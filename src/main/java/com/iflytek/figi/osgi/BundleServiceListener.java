package com.iflytek.figi.osgi;

/**
 * Callback of BundleContext.bindService: told when the named service is bound, with the service
 * object, and when it goes away. FlyApp's and RequestManager's connections implement it.
 */
public interface BundleServiceListener {

    void onServiceConnected(Object service);

    void onServiceDisconnected();
}
