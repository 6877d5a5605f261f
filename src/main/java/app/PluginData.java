package app;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

/**
 * An installed plugin in PluginProcessor's pool; its summary is what PluginDataCache stores.
 */
public class PluginData {

    private PluginSummary summary;

    public PluginSummary getSummary() {
        return summary;
    }
}
