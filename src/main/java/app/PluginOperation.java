package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * An enable or disable of pluginId for PluginProcessor, with optional extras; it comes back as the
 * result.
 */
public class PluginOperation extends PluginCallbackResult {
    public DownloadExtraBundle extras;
}
