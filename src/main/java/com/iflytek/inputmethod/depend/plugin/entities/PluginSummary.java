package com.iflytek.inputmethod.depend.plugin.entities;

import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * What is known of an installed plugin, kept across restarts as a row of PluginDataCache (each
 * stored field a column). Read back by PluginProcessor.restoreFromSummaries; the plugin function
 * keys read its name, its entry class, its type and whether it is enabled. Its enable state is 0
 * while not installed, 3 once installed, 2 while enabled and 1 once disabled (PluginProcessor,
 * PluginConnector; ClipBoardManager reads 1 as switched off).
 */
public class PluginSummary extends CacheSupport {

    /**
     * The plugin type of a third-party APK plugin, which runs as its own installed app.
     */
    public static final int PLUGIN_TYPE_THIRD_APK = 2;

    public String mPluginId;
    public String mPluginName;
    /**
     * The activity a third-party APK plugin opens with; null to use the package's launch intent.
     */
    public String mClassPath;
    public int mPluginType;
    public int mPluginEnableState;
    public boolean mEnable;
    public String mPluginPath;
    public int mPluginVersion;
    public boolean mIsAutoInstall;
    /**
     * The lowest host version code the plugin runs with.
     */
    public int mSupportImeVersion;
    /**
     * The lowest Android API level the plugin runs on.
     */
    public int mSupportSDKApiLevel;

    public boolean isEnable() {
        return mEnable;
    }

    public void setPluginType(int pluginType) {
        mPluginType = pluginType;
    }

    public boolean isThirdApkPlugin() {
        return isThirdApkPlugin(mPluginType);
    }

    public static boolean isThirdApkPlugin(int type) {
        return type == PLUGIN_TYPE_THIRD_APK;
    }
}
