package app;

/**
 * Reads a plugin package into its PluginData; null when the file is no plugin package.
 */
public interface PluginFileReader {
    PluginData getPluginDataFromFile(String path);
}
