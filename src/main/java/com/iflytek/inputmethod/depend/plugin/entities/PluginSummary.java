package com.iflytek.inputmethod.depend.plugin.entities;

import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * What is known of an installed plugin, kept across restarts as a row of PluginDataCache (each
 * stored field a column). Read back by PluginProcessor.restoreFromSummaries; the plugin function
 * keys read its name, its entry class, its type and whether it is enabled.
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
    /**
     * 0 enabled, 1 disabled by the user; ClipBoardCallBackImpl derives the clipboard's start
     * status from it.
     */
    public int mPluginEnableState;

    public boolean isEnable() {
        return mPluginEnableState == 0;
    }

    public boolean isThirdApkPlugin() {
        return isThirdApkPlugin(mPluginType);
    }

    public static boolean isThirdApkPlugin(int type) {
        return type == PLUGIN_TYPE_THIRD_APK;
    }
}
