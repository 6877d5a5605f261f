/*
 * Answers clipboard-feature queries and requests by forwarding them to the panel, popup, keyboard
 * and input-data controllers given at construction. Panel visibility is read from InputConfig mode
 * 8, and the plugin state from a plugin summary looked up by a fixed id.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.IClipBoardCallBack;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

public class ClipBoardCallBackImpl implements IClipBoardCallBack {

	private DefaultInputDataManager inputService;
	private PanelController settings;
	private PopupController popupController;
	private InputConfig panelState;
	private KeyboardController keyboardController;

	public ClipBoardCallBackImpl(DefaultInputDataManager service, PanelController settings, PopupController popupController, InputConfig panelState, KeyboardController keyboardController) {
		this.inputService = service;
		this.settings = settings;
		this.popupController = popupController;
		this.panelState = panelState;
		this.keyboardController = keyboardController;
	}

	@Override
	public void scrollToClipBoard() {
        settings.showPanel(32, null);
	}

	@Override
	public void showClipBoardGuide() {
        popupController.showPopup(5, 14);
	}

	@Override
	public boolean isPannelMainShow() {
        // Main shows when mode 8 is 0 and menu when it is 9. A null panel state counts
        // as neither.
        return panelState != null && panelState.getMode(8) == 0;
    }

	@Override
	public boolean isPannelMenuShow() {
        // As with isPannelMainShow, a null panel state yields false, so ClipBoardManager treats
        // the panel as hidden and shows no guide.
        return panelState != null && panelState.getMode(8) == 9;
	}

	@Override
	public void jumpToMenuView() {
        CellLayoutParams params = CellLayoutParams.create(3, -2, 0, null);
		keyboardController.applyLayout(params);
	}

	@Override
	public int getPluginState() {
		// The state stays 0 when the wrapper or the plugin entry is missing, which
		// ClipBoardManager.applyStatus maps to status 1 with monitoring started.
		int state = 0;
        IPluginWrapper wrapper = inputService.getPluginWrapper();
        if (wrapper != null) {
            PluginSummary plugin = wrapper.getCompatPluginData("08734f88-c932-11e4-8830-0800200c9a66");
            if (plugin != null) {
                state = plugin.mPluginEnableState;
            }
		}
		return state;
	}

}
