package com.iflytek.figi.osgi;

/**
 * What the framework knows of one bundle: its package, version and the process it runs in. BundleRegistry keeps one per
 * bundle; BundleFacade hands them out.
 */
public class BundleInfo {
    private final String packageName;
    private final int version;
    private final String processName;

    public BundleInfo(String packageName, int version, String processName) {
        this.packageName = packageName;
        this.version = version;
        this.processName = processName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public String getProcessName() {
        return processName;
    }
}
