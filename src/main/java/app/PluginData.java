package app;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

/**
 * An installed plugin in PluginProcessor's pool: its summary (what PluginDataCache stores), the
 * path of its file and its version. The plugin function keys launch it from these.
 */
public class PluginData {

    private PluginSummary summary;
    private String path;
    private float version;

    public PluginSummary getSummary() {
        return summary;
    }

    /**
     * The plugin's id, which is its package name.
     */
    public String getPackageName() {
        return summary != null ? summary.mPluginId : null;
    }

    public String getPath() {
        return path;
    }

    public float getVersion() {
        return version;
    }
}
