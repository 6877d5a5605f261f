package app;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.sdk.dbcache.DataCache;

import java.util.List;

/**
 * The installed plugins' summaries in the app's cache database, one row per plugin id, so that
 * PluginProcessor finds its pool again after a restart.
 */
public class PluginDataCache extends DataCache<PluginSummary> {

    private static final String PLUGIN_ID_CONDITION = "mPluginId = ?";

    /**
     * Replaces the stored summary of the plugin's id with its current summary.
     */
    public void savePlugin(PluginData pluginData) {
        PluginSummary summary = pluginData.getSummary();
        deletePlugin(summary.mPluginId);
        insert(summary);
    }

    public void deletePlugin(String pluginId) {
        delete(PluginSummary.class, PLUGIN_ID_CONDITION, pluginId);
    }

    /**
     * In the order they were saved; null when the load failed. Must not be called on the main
     * thread.
     */
    public List<PluginSummary> getAllPluginSummaries() {
        return syncFind(PluginSummary.class, null);
    }
}
