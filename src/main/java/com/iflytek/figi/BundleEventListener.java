package com.iflytek.figi;

/**
 * Told by BundleController when a bundle of the running process is started or changed.
 */
public interface BundleEventListener {

    void onBundleEvent(int event, String packageName);
}
