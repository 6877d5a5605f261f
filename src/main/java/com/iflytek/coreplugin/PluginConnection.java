package com.iflytek.coreplugin;

/**
 * Told when a plugin (or the plugin service) it asked PluginProcessor for is loaded; the plugin is
 * null when it can't be.
 */
public interface PluginConnection {
    void onConnected(String pluginId, IPlugin plugin);
}
