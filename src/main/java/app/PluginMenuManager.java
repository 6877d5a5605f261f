package app;

import java.util.HashMap;

/**
 * The menu items of the installed plugins, by plugin id. MenuDataLoader puts them after the
 * emoji item of the logo menu.
 */
public class PluginMenuManager {

    private final HashMap<String, MenuItem> items = new HashMap<String, MenuItem>();

    public synchronized void putPluginMenuItem(String pluginId, MenuItem item) {
        items.put(pluginId, item);
    }

    /** A copy: the loader removes the entries it has placed. */
    public synchronized HashMap<String, MenuItem> getInstallPluginMenuItems() {
        return new HashMap<String, MenuItem>(items);
    }
}
