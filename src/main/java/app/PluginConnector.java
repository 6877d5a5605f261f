package app;

import android.content.Context;

import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches PluginProcessor's plugins on and off: an enabled plugin gets state 2 and, when its
 * entry class is built into the app, a loaded instance (PluginFactory) that connections are handed.
 * A disabled one gets state 1 (the state the clipboard reads as "switched off by the user").
 */
public class PluginConnector {
    /**
     * The plugin's file is gone.
     */
    static final int ERROR_FILE_LOST = 700010;

    private final Context context;
    private final PluginProcessListener listener;
    private final Map<String, IPlugin> plugins = new HashMap<>();

    public PluginConnector(Context context, PluginProcessListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public synchronized int enablePlugin(PluginData data) {
        if (PluginFileUtils.isInvalid(data)) {
            return ERROR_FILE_LOST;
        }
        IPlugin plugin = load(data);
        if (plugin != null) {
            plugins.put(data.getPluginId(), plugin);
        }
        data.setState(2);
        data.setEnable(true);
        listener.updatePlugin2Db(data);
        return 0;
    }

    public synchronized int disablePlugin(PluginData data) {
        plugins.remove(data.getPluginId());
        data.setState(1);
        data.setEnable(false);
        listener.updatePlugin2Db(data);
        return 0;
    }

    public synchronized int uninstallPlugin(PluginData data) {
        plugins.remove(data.getPluginId());
        return 0;
    }

    public synchronized IPlugin getPlugin(String pluginId) {
        return plugins.get(pluginId);
    }

    public void connectPlugin(String pluginId, PluginConnection connection) {
        connection.onConnected(pluginId, getPlugin(pluginId));
    }

    /**
     * Hands the connection every loaded plugin.
     */
    public void connectService(PluginConnection connection) {
        Map<String, IPlugin> loaded;
        synchronized (this) {
            loaded = new HashMap<>(plugins);
        }
        for (Map.Entry<String, IPlugin> entry : loaded.entrySet()) {
            connection.onConnected(entry.getKey(), entry.getValue());
        }
    }

    public synchronized void release() {
        plugins.clear();
    }

    private IPlugin load(PluginData data) {
        String className = data.getSummary().mClassPath;
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className, false, context.getClassLoader());
            if (!PluginBase.class.isAssignableFrom(clazz)) {
                return null;
            }
            return new PluginFactory(data.getSummary().mPluginName, data.getPluginId(), clazz).createInstance();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
