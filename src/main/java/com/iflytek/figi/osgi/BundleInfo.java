package com.iflytek.figi.osgi;

import java.util.List;

/**
 * What the framework knows of one bundle: its package, version and the process it runs in. BundleRegistry keeps one per
 * bundle; BundleFacade hands them out. A bundle file's own info (BundleUtils.parseBundleInfo) also
 * carries its size, whether it has native libraries and the protocol versions it needs; BundleInstaller
 * marks a checked newer version as the pending update of the installed one.
 */
public class BundleInfo {
    private final String packageName;
    private final int version;
    private final String processName;
    private long size;
    private boolean hasSO;
    private ProtocolVersion libVersion;
    private ProtocolVersion apiVersion;
    private List<ProtocolVersion> dependAPIs;
    private BundleInfo pendingUpdate;
    private boolean needDegrade;
    private boolean whole = true;
    private boolean extractApk;
    private boolean installed;

    public BundleInfo(String packageName, int version, String processName) {
        this.packageName = packageName;
        this.version = version;
        this.processName = processName;
    }

    public BundleInfo(String packageName, int version, String processName, long size, boolean hasSO,
                      ProtocolVersion libVersion, ProtocolVersion apiVersion, List<ProtocolVersion> dependAPIs) {
        this(packageName, version, processName);
        this.size = size;
        this.hasSO = hasSO;
        this.libVersion = libVersion;
        this.apiVersion = apiVersion;
        this.dependAPIs = dependAPIs;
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

    public long getSize() {
        return size;
    }

    public boolean isHasSO() {
        return hasSO;
    }

    public ProtocolVersion getLibVersion() {
        return libVersion;
    }

    public ProtocolVersion getAPIVersion() {
        return apiVersion;
    }

    public List<ProtocolVersion> getDependAPIs() {
        return dependAPIs;
    }

    public boolean isNeedUpdate() {
        return pendingUpdate != null;
    }

    public BundleInfo getPendingUpdate() {
        return pendingUpdate;
    }

    public void setPendingUpdate(BundleInfo pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    public boolean isNeedDegrade() {
        return needDegrade;
    }

    public void setNeedDegrade(boolean needDegrade) {
        this.needDegrade = needDegrade;
    }

    public boolean isWhole() {
        return whole;
    }

    public void setWhole(boolean whole) {
        this.whole = whole;
    }

    public boolean isExtractApk() {
        return extractApk;
    }

    public void setIsExtractApk(boolean extractApk) {
        this.extractApk = extractApk;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
