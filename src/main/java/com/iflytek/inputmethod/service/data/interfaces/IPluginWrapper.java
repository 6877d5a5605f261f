package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

import app.PluginData;

/**
 * The keyboard's view of the installed plugins, looked up by plugin id (ClipBoardCallBackImpl,
 * CustomPhraseCallBackImpl) or by package name (FunctionKeyHandler).
 */
public interface IPluginWrapper {

    PluginSummary getCompatPluginData(String pluginId);

    PluginData getPluginData(String packageName);
}
