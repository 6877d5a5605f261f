package app;

import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * What the plugins reach of the keyboard's function keys: the plugin state, the plugin pages
 * they open, the custom candidate notices and the plugin wrapper. FunctionKeyHandler implements it.
 */
public interface PluginHolder {
    void setPluginState(int pluginState);

    void openPluginCenter();

    void openOfflineSpeech();

    void openChatBackground();

    void openUserCenter();

    void release();

    CustomCandNoticeController getCustomCandNoticeController();

    IPluginWrapper getPluginWrapper();
}
