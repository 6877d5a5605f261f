package app;

import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * The keyboard's input data: for now the plugin lookup that ClipBoardCallBackImpl reads the
 * clipboard plugin's state from. The IME service creates it.
 */
public class DefaultInputDataManager {

    private final IPluginWrapper pluginWrapper;

    public DefaultInputDataManager(IPluginWrapper pluginWrapper) {
        this.pluginWrapper = pluginWrapper;
    }

    public IPluginWrapper getPluginWrapper() {
        return pluginWrapper;
    }
}
