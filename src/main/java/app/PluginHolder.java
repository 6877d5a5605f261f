package app;

import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * Wraps one plugin, exposing its state, visibility and settings controller.
 */
public interface PluginHolder {
    void setPluginState(int pluginState);

    void refresh();

    void show();

    void hide();

    void release();

    CustomCandNoticeController getSettings();

    IPluginWrapper getPluginWrapper();
}
