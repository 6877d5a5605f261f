package com.iflytek.inputmethod.plugin.interfaces;

import app.PluginCallbackResult;
import app.PluginData;

/**
 * The plugin pool and its results as PluginProcessor offers them to its helpers (connector, state
 * store, third-party APK handler).
 */
public interface PluginProcessListener {

    PluginData getPluginData(String pluginId);

    void deletePluginData(String pluginId);

    void addToDataPool(String pluginId, PluginData pluginData);

    void notifyResult(int what, PluginCallbackResult result);

    void updatePlugin2Db(PluginData pluginData);
}
