package app;

import com.iflytek.inputmethod.depend.main.services.ICustomPhraseCallBack;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * Implementation of ICustomPhraseCallBack that provides custom phrase functionality
 * Bridges between the custom phrase manager and the smart decode engine
 */
public class CustomPhraseCallBackImpl implements ICustomPhraseCallBack {

    private SmartDecode smartDecode;
    private IPluginWrapper pluginWrapper;

    public CustomPhraseCallBackImpl(SmartDecode smartDecode, IPluginWrapper pluginWrapper) {
        this.smartDecode = smartDecode;
        this.pluginWrapper = pluginWrapper;
    }

    @Override
    public int getPluginState() {
        // Stays 0 without a plugin wrapper or a summary for this plugin id. initCustomPhraseStatus
        // maps 0 to status 3.
        int state = 0;
        if (pluginWrapper != null) {
            PluginSummary summary = pluginWrapper.getCompatPluginData("7409B1E8-E141-D99B-F6E9-B155506E2D20");
            if (summary != null) {
                state = summary.mPluginEnableState;
            }
        }
        return state;
    }

    /**
     * Add custom phrase to the decode engine
     * @param phrase Phrase text
     * @param code Shortcut/shortcode
     * @param frequency Numeric value passed to the engine with the phrase
     * @return true if successfully added, false otherwise
     */
    @Override
    public boolean addToEngine(char[] phrase, char[] code, int frequency) {
        // No null check on smartDecode, so a null engine fails here, unlike the plugin lookup
        // above.
        return smartDecode.addCustomPhrase(phrase, code, frequency);
    }

    /**
     * Delete custom phrase from the decode engine
     * @param phrase Phrase text
     * @param code Shortcut/shortcode
     * @return true if successfully deleted, false otherwise
     */
    @Override
    public boolean delFromEngine(char[] phrase, char[] code) {
        return smartDecode.deleteCustomPhrase(phrase, code);
    }

}
