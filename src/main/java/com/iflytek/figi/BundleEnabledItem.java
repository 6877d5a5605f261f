package com.iflytek.figi;

/**
 * An installed bundle that is switched on, with the process it runs in: the bundles the
 * controller starts in a process.
 */
public class BundleEnabledItem {
    public final String packageName;
    public final int version;
    public final String processName;

    public BundleEnabledItem(String packageName, int version, String processName) {
        this.packageName = packageName;
        this.version = version;
        this.processName = processName;
    }
}
