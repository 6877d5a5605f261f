package com.iflytek.inputmethod.plugin.interfaces.pretend;

/**
 * What the "pretend" plugin calls back into the IME with; FunctionKeyHandler binds one
 * (PretendCallback) before launching the plugin.
 */
public interface IPluginPretendCallback {
}
