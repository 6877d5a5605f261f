/*
 * An immutable description of one plugin. The constructor sets all seven fields once and the
 * getters only read them back, so an item never changes after it is built.
 */
package app;

/**
 * One known plugin as PluginInitRequest lists it: id, file, type, version, state and flags.
 */
public class PluginInfoItem {
    private final String pluginId;
    private final String pluginPath;
    private final int pluginType;
    private final int pluginVersion;
    /**
     * The int state and the boolean flag below are stored side by side; nothing here derives one
     * from the other.
     */
    private final int enableState;
    private final boolean enable;
    private final boolean autoInstall;

    /**
     * The type and version are both ints and sit next to each other, so swapping those arguments
     * still compiles.
     */
    public PluginInfoItem(String pluginId, String pluginPath, int pluginType, int pluginVersion,
                          int enableState, boolean enable, boolean autoInstall) {
        this.pluginId = pluginId;
        this.pluginPath = pluginPath;
        this.pluginType = pluginType;
        this.pluginVersion = pluginVersion;
        this.enableState = enableState;
        this.enable = enable;
        this.autoInstall = autoInstall;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getPluginPath() {
        return pluginPath;
    }

    public int getPluginType() {
        return pluginType;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public int getEnableState() {
        return enableState;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}
