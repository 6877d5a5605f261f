package app;

/**
 * What PluginProcessor posts to its result handler: the plugin and the outcome code (0, or a
 * 7000xx failure). The install, init and operation requests carry their own result this way.
 */
public class PluginCallbackResult {
    public String pluginId;
    public int errorCode;
}
