package com.iflytek.coreplugin;

import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;

/**
 * A loaded plugin as the IME holds it through its plugin wrapper; the function keys hand the
 * "pretend" plugin its callback before launching it.
 */
public interface IPlugin {

    void setCallback(IPluginPretendCallback callback);
}
