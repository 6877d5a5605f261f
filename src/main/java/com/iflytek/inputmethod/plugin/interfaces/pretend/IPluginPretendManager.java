package com.iflytek.inputmethod.plugin.interfaces.pretend;

/**
 * The "pretend" plugin's entry: the plugin object implements it, and the plugin function key
 * opens the plugin's own page through it.
 */
public interface IPluginPretendManager {

    void launchPluginPretendActivity();
}
