package app;

import com.iflytek.coreplugin.IPlugin;

/**
 * A plugin class built into the app; PluginFactory makes its instances.
 */
public abstract class PluginBase implements IPlugin {
}
