package com.iflytek.figi;

/**
 * Result of an asynchronous install or degrade through BundleFacade.
 */
public interface BundleInstallCallback {

    void onFinish(InstallResult result);
}
