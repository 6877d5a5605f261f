package app;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

/**
 * An installed plugin in PluginProcessor's pool: its summary (what PluginDataCache stores, with the
 * path of its file, its version, state and enable flag) and the folder its package is unpacked to.
 * The plugin function keys launch it from these.
 */
public class PluginData {

    private PluginSummary summary;
    private String cachePath;
    /** The menu shortcut its plugin.cfg names: the item's title, and its icon's file in the package. */
    private String menuShortcutName;
    private String menuShortcutIcon;

    public PluginSummary getSummary() {
        return summary;
    }

    public void setSummary(PluginSummary summary) {
        this.summary = summary;
    }

    public String getPluginId() {
        return summary != null ? summary.mPluginId : null;
    }

    /**
     * The plugin's id, which is its package name.
     */
    public String getPackageName() {
        return summary != null ? summary.mPluginId : null;
    }

    public String getPath() {
        return summary.mPluginPath;
    }

    public void setPluginPath(String path) {
        summary.mPluginPath = path;
    }

    public float getVersion() {
        return summary.mPluginVersion;
    }

    public int getState() {
        return summary.mPluginEnableState;
    }

    public void setState(int state) {
        summary.mPluginEnableState = state;
    }

    public boolean isEnable() {
        return summary.mEnable;
    }

    public void setEnable(boolean enable) {
        summary.mEnable = enable;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getMenuShortcutName() {
        return menuShortcutName;
    }

    public String getMenuShortcutIcon() {
        return menuShortcutIcon;
    }

    public void setMenuShortcut(String name, String icon) {
        menuShortcutName = name;
        menuShortcutIcon = icon;
    }

    @Override
    public String toString() {
        return "PluginData{" + getPluginId() + ", state " + getState() + ", enable " + isEnable() + "}";
    }
}
