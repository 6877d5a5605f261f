package app;

/**
 * Factory class for creating plugin instances
 * Uses reflection to instantiate plugin classes
 */
public class PluginFactory {

    private String name;
    private String key;
    private Class<?> clazz;

    public PluginFactory(String name, String key, Class<?> clazz) {
        this.name = name;
        this.key = key;
        this.clazz = clazz;
    }

    /**
     * Create an instance of the plugin
     * @return PluginBase instance or null if creation fails
     */
    public PluginBase createInstance() {
        // Returns null when the class cannot be instantiated: abstract, an interface, or no
        // accessible no-arg constructor. A class that is not a PluginBase throws
        // ClassCastException instead.
        PluginBase instance = null;
        try {
            instance = (PluginBase) clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Silently ignore instantiation errors
        }
        return instance;
    }
}
