package app;

import java.util.List;

/**
 * What PluginProcessor.init starts from when the cache holds no plugins: the known plugins, and
 * the plugin config (PluginConfigParser's form) naming the plugins enabled by default.
 */
public class PluginInitRequest extends PluginCallbackResult {
    public List<PluginInfoItem> pluginInfos;
    public String config;
}
