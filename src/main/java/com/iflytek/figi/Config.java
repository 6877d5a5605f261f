/*
 * Holds the framework's start settings as a chain of setters and matching getters. Each setter
 * stores its argument in one field and returns this same object, so a whole set-up can be written
 * as one expression. Each getter hands back the stored value as it is, with no checks or defaults
 * applied. Maps and lists are kept by reference, so later changes by the caller show through the
 * getters. A field that is never set stays null, or false for the two primitive flags, except
 * debugLogging.
 */
package com.iflytek.figi;

import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.figi.servicebus.BaseBinderService;

import app.FigiLogCollector;

import java.util.List;
import java.util.Map;

/**
 * The framework's start settings, filled by FlyApp.attachBaseContext and read by
 * BundleFacade.applyConfig into RuntimeConfig.
 */
public class Config {
    private Boolean debugLogging = Boolean.FALSE;
    private Map<String, Class<? extends BaseReminderActivity>> activityNames;
    private Map<String, Class<? extends BaseBinderService>> serviceNames;
    private List<String> activityBlackList;
    private ProtocolVersion libVersion;
    private Map<String, ProtocolVersion> apiVersions;
    private FigiLogCollector logCollect;
    private String processName;
    private String persistentProcessName;
    private String loadingActivityName;
    private boolean needKillSelf;
    private String packagePrefix;
    private String dexOptAction;
    private boolean enable;

    public Config setDebugLogging(boolean debugLogging) {
        this.debugLogging = debugLogging;
        return this;
    }

    /**
     * Maps each process key to the reminder activity class shown for it; a second call replaces
     * the earlier map rather than merging with it.
     */
    public Config setActivityNames(Map<String, Class<? extends BaseReminderActivity>> activityNames) {
        this.activityNames = activityNames;
        return this;
    }

    public Config setServiceNames(Map<String, Class<? extends BaseBinderService>> serviceNames) {
        this.serviceNames = serviceNames;
        return this;
    }

    /**
     * ActivityOrServiceHook drops an Intent when the full string of its data is contained in
     * RuntimeConfig.activityBlackList, which this list feeds, so an entry matches a whole URI
     * string and not a prefix.
     */
    public Config setActivityBlackList(List<String> activityBlackList) {
        this.activityBlackList = activityBlackList;
        return this;
    }

    public Config setLibVersion(ProtocolVersion libVersion) {
        this.libVersion = libVersion;
        return this;
    }

    public Config setAPIVersions(Map<String, ProtocolVersion> apiVersions) {
        this.apiVersions = apiVersions;
        return this;
    }

    public Config setLogCollect(FigiLogCollector logCollect) {
        this.logCollect = logCollect;
        return this;
    }

    public Config setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public Config setPersistentProcessName(String persistentProcessName) {
        this.persistentProcessName = persistentProcessName;
        return this;
    }

    public Config setLoadingActivityName(String loadingActivityName) {
        this.loadingActivityName = loadingActivityName;
        return this;
    }

    public Config setNeedKillSelf(boolean needKillSelf) {
        this.needKillSelf = needKillSelf;
        return this;
    }

    public Config setPackagePrefix(String packagePrefix) {
        this.packagePrefix = packagePrefix;
        return this;
    }

    /**
     * The provider class that runs dex optimisation, and the action it is reached by; the
     * framework keeps the action (RuntimeConfig.dexOptAction).
     */
    public Config setDexOptProvider(Class<? extends BaseDexOptProvider> provider, String action) {
        // Only the action string is stored; getDexOptAction returns it.
        this.dexOptAction = action;
        return this;
    }

    public Config setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * Returns a boxed Boolean that is never null: the field starts as Boolean.FALSE and
     * setDebugLogging only takes a primitive, which is autoboxed.
     */
    public Boolean isDebugLogging() {
        return debugLogging;
    }

    public Map<String, Class<? extends BaseReminderActivity>> getActivityNames() {
        return activityNames;
    }

    public Map<String, Class<? extends BaseBinderService>> getServiceNames() {
        return serviceNames;
    }

    public List<String> getActivityBlackList() {
        return activityBlackList;
    }

    public ProtocolVersion getLibVersion() {
        return libVersion;
    }

    public Map<String, ProtocolVersion> getAPIVersions() {
        return apiVersions;
    }

    public FigiLogCollector getLogCollect() {
        return logCollect;
    }

    public String getProcessName() {
        return processName;
    }

    public String getPersistentProcessName() {
        return persistentProcessName;
    }

    public String getLoadingActivityName() {
        return loadingActivityName;
    }

    public boolean getNeedKillSelf() {
        return needKillSelf;
    }

    public String getPackagePrefix() {
        return packagePrefix;
    }

    public String getDexOptAction() {
        return dexOptAction;
    }

    /**
     * Stays false unless setEnable(true) was called on this object.
     */
    public boolean isEnable() {
        return enable;
    }
}
