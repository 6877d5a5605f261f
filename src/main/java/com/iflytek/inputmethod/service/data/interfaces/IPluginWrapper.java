package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.coreplugin.IPlugin;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

import app.PluginData;

/**
 * The IME's view of the installed plugins, by plugin id (package name): their data, summaries and
 * loaded plugin objects. The decode session hands it to the function keys and the clipboard and
 * phrase callbacks.
 */
public interface IPluginWrapper {

    PluginData getPluginData(String pluginId);

    PluginSummary getCompatPluginData(String pluginId);

    IPlugin getPlugin(String pluginId);
}
