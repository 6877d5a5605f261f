package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * An install (from the package at pluginPath) or uninstall (of pluginId) for PluginProcessor, with
 * the download's extras; it comes back as the result.
 */
public class PluginInstallRequest extends PluginCallbackResult {
    public String pluginPath;
    public DownloadExtraBundle extras;
}
