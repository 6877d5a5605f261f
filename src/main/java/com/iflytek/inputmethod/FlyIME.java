package com.iflytek.inputmethod;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.util.CutoutUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.engine.PlainSmartDecode;

import app.BezelLessManager;
import app.BezelLessStrategy;
import app.BundleFacade;
import app.CandidateActionHandler;
import app.CandidateController;
import app.CandidatePopup;
import app.ClipBoardCallBackImpl;
import app.ClipBoardManager;
import app.ClipBoardPanelHost;
import app.ClipBoardPopupController;
import app.InputMethodHolder;
import app.PopupDismisser;
import app.PopupEventListener;
import app.PopupHost;
import app.ClipBoardSettings;
import app.ExpressionPanel;
import app.CustomCandHandler;
import app.CustomCandManager;
import app.DataDispatcher;
import app.DataService;
import app.DecodeSession;
import app.DefaultInputDataManager;
import app.FeatureGate;
import app.FloatingController;
import app.FunctionKeyHandler;
import app.GestureNavigationUtils;
import app.GridPositioner;
import app.ImeContext;
import app.ImeInitializer;
import app.ImeStatusController;
import app.InputConfig;
import app.InputController;
import app.InputViewHandler;
import app.KeyboardMenuHost;
import app.KeySoundPlayer;
import app.LayoutLoader;
import app.LayoutPresenter;
import app.LinkChecker;
import app.MenuDataImpl;
import app.ModeManager;
import app.PhraseChecker;
import app.R;
import app.SensitiveChecker;
import app.SkinManager;
import app.SpaceSpeechPopup;
import app.ThemeStateProvider;
import app.SpaceKeyRatioDrawable;
import app.ViewBinder;

import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The input method service Android starts for the keyboard. It builds the IME core (decoder
 * session, bezel strategy), hands editors to it, and is the host the controllers ask for sizes,
 * windows, relayouts, dialogs and activities.
 */
public class FlyIME extends InputMethodService implements InputController, ImeStatusController, IImeShow, ClipBoardSettings,
        ClipBoardPanelHost, InputMethodHolder, PopupHost, PopupDismisser {

    private SmartDecode smartDecode;
    private DecodeSession decodeSession;
    private BezelLessStrategy bezelLessStrategy;
    private View inputRootView;
    private InputConfig inputConfig;
    private InputViewHandler inputViewHandler;
    private ImeContext imeContext;
    private ClipBoardManager clipBoardManager;
    private ClipBoardPopupController clipBoardPopup;
    /**
     * Mode masks: 4 the language, 8 the input type, 32 the candidate view.
     */
    private static final int MODE_LANGUAGE = 4;
    private static final int MODE_INPUT_TYPE = 8;
    private static final int MODE_CANDIDATE_VIEW = 32;
    private static final String KEY_DICTIONARY_ENABLE = "setting_dictionary_enable";
    /**
     * The modes set since the keyboard last followed them.
     */
    private int changedModes;
    /**
     * The main keyboard's layout, and the panels shown before the current one.
     */
    private int mainLayout;
    private final Deque<Integer> panelHistory = new ArrayDeque<>();
    private boolean customizing;
    private KeyboardMenuHost menuHost;
    private ModeManager modeManager;
    private FunctionKeyHandler functionKeyHandler;
    private SpaceSpeechPopup spaceSpeechPopup;

    @Override
    public void onCreate() {
        super.onCreate();
        smartDecode = new PlainSmartDecode();
        // The keyboard window covers the display cutout; the bezel strategy scales the keys
        // inside it.
        CutoutUtils.setKeyboardCutOutStrategy(getWindow().getWindow(), CutoutUtils.STRATEGY_COVER_SCALE_FIRST);
        bezelLessStrategy = new BezelLessManager(this);
        LayoutLoader layoutLoader = new LayoutLoader(this);
        imeContext = new ImeContext(this, layoutLoader, smartDecode);
        inputConfig = new InputConfig(this);
        DefaultInputDataManager inputData = new DefaultInputDataManager(this, new DataService(new MenuDataImpl(this)), modeManager = new ModeManager(inputConfig));
        decodeSession = new DecodeSession(this, smartDecode, inputData);
        inputViewHandler = new InputViewHandler(imeContext, inputConfig, new GridPositioner(), this, bezelLessStrategy, decodeSession);
        inputViewHandler.setLayoutPresenter(new LayoutPresenter(bezelLessStrategy));
        inputViewHandler.setDataDispatcher(new DataDispatcher());
        inputViewHandler.setCandidateController(new CandidateController(decodeSession));
        inputViewHandler.setRatioDrawableHandler(new SpaceKeyRatioDrawable());
        inputViewHandler.setViewBinder(new ViewBinder());
        // Keys go to the decoder session; each new result goes to the views as data type 1. The
        // menu host takes the logo key (the function menu) first.
        if (getApplication() instanceof FlyApp) {
            inputData.setServiceProvider(FlyApp.getAssistService((FlyApp) getApplication()));
        }
        imeContext.setMenuDataProvider(inputData.getMenuDataProvider());
        menuHost = new KeyboardMenuHost(imeContext, (grid, params) -> {
            // Function keys the session leaves go to the function key handler.
            if (!customizing && !decodeSession.onKey(params.getKeyCode()) && params.getKeyCode() < 0) {
                functionKeyHandler.onFunctionKey(params.getKeyCode(), ConvertUtils.getInt(params.getExtra()), params.getData());
            }
        });
        layoutLoader.setOnGridClickListener(menuHost);
        decodeSession.setResultListener(result -> inputViewHandler.notifyInputDataChanged2(1, result));
        bezelLessStrategy.init(this, this, this);
        // No panel, popup or keyboard controller or plugin wrapper exists yet: without a panel
        // state the clipboard's first-clip guide stays off, and its plugin state reads 0.
        clipBoardManager = new ClipBoardManager(this, new ClipBoardCallBackImpl(inputData,
                null, null, null, null), new SensitiveChecker(this), new PhraseChecker(this), new LinkChecker(this));
        clipBoardPopup = new ClipBoardPopupController(this, this);
        clipBoardPopup.configure(this, this, this, imeContext, this, clipBoardManager, bezelLessStrategy);
        CustomCandHandler customCandHandler = new CustomCandHandler();
        CustomCandManager customCandidate = new CustomCandManager(this, new SkinManager(decodeSession.getSkinConfig()),
                new ThemeStateProvider() {
                    @Override
                    public boolean isPluginEnabled(String pluginId) {
                        return false;
                    }

                    @Override
                    public boolean isSingleHandMode() {
                        return false;
                    }
                }, () -> "default", customCandHandler);
        customCandHandler.setManager(customCandidate);
        decodeSession.setCustomCandidate(customCandidate);
        // The function keys: no search suggestion control exists, and the plugin context only
        // while the plugin engine runs.
        functionKeyHandler = new FunctionKeyHandler(null, BundleFacade.isEnabled() ? BundleFacade.getBundleContext() : null);
        functionKeyHandler.setInputView(this);
        functionKeyHandler.setInputState(this);
        functionKeyHandler.setCandidateManager(this);
        functionKeyHandler.setDecodeSession(decodeSession);
        functionKeyHandler.setImeShowService(this);
        functionKeyHandler.setSmartDecoder(smartDecode);
        if (getApplication() instanceof FlyApp) {
            functionKeyHandler.setAssistService(FlyApp.getAssistService((FlyApp) getApplication()));
        }
        functionKeyHandler.setClipboardSource(clipBoardManager);
        functionKeyHandler.setSoundSource(new KeySoundPlayer(this, decodeSession.getPluginWrapper()));
        // The expression panel is what layout panel 6 shows in place of the keys.
        ExpressionPanel expressionPanel = new ExpressionPanel(this, this, this, decodeSession.getSkinConfig(),
                params -> menuHost.onGridClick(null, params));
        inputViewHandler.setPredictionController(expressionPanel);
        functionKeyHandler.setKeyboardPanel(expressionPanel);
    }

    @Override
    public View onCreateInputView() {
        InputView inputView = (InputView) getLayoutInflater().inflate(R.layout.ime_top_level_input_layout, null);
        inputView.setTouchHandler(inputViewHandler);
        // The keyboard's grids reach the IME's context through their attach host, which also
        // opens the function menu.
        inputView.getDisplayContainer().setAttachInterface(menuHost);
        menuHost.setInputView(inputView);
        inputViewHandler.bindInputView(inputView);
        inputRootView = inputView;
        spaceSpeechPopup = new SpaceSpeechPopup(this, this, this, this, this,
                params -> menuHost.onGridClick(null, params), bezelLessStrategy);
        // From the keyboard's first view on, the clipboard history follows the system clipboard.
        clipBoardManager.startClipBoardListener();
        return inputView;
    }

    /**
     * The candidates window over the editor: the area popups over the keyboard may use.
     */
    @Override
    public View onCreateCandidatesView() {
        return new CandidateView(this, null);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        modeManager.setEditorPackage(info.packageName);
        inputViewHandler.onStartInputView(info);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        inputViewHandler.onConfigChanged(newConfig);
        inputViewHandler.refreshInputState(false);
    }

    public InputViewHandler getInputViewHandler() {
        return inputViewHandler;
    }

    public InputConfig getInputConfig() {
        return inputConfig;
    }

    @Override
    public void onDestroy() {
        bezelLessStrategy.release();
        clipBoardManager.stopClipBoardListener();
        super.onDestroy();
    }

    @Override
    public void onFinishInput() {
        decodeSession.finishInput();
        inputViewHandler.pauseViews();
        super.onFinishInput();
    }

    public BezelLessStrategy getBezelLessStrategy() {
        return bezelLessStrategy;
    }

    // InputController

    @Override
    public int getDisplayWidth() {
        return DisplayUtils.getScreenWidth(this);
    }

    @Override
    public void relayout() {
        inputViewHandler.updateLayoutFrames(false);
    }

    @Override
    public void refresh(int type, Object data) {
        inputViewHandler.notifyInputDataChanged2(type, data);
    }

    @Override
    public void refreshKeyCapital() {
        inputViewHandler.updateCapsType();
    }

    @Override
    public View getDecorView() {
        Window window = getWindow() != null ? getWindow().getWindow() : null;
        return window != null ? window.getDecorView() : null;
    }

    @Override
    public View getRootView() {
        return inputRootView;
    }

    @Override
    public View getInputView() {
        return inputRootView;
    }

    @Override
    public View getKeyboardView() {
        return inputRootView != null ? ((InputView) inputRootView).getDisplayContainer() : null;
    }

    @Override
    public View findView(int id) {
        return inputRootView != null ? inputRootView.findViewById(id) : null;
    }

    /**
     * While composing, the bar selects the first candidate.
     */
    @Override
    public int getSelectedCandidateIndex() {
        DecodeResult result = decodeSession.getDecodeResult();
        return result != null && result.getCandidateWordCount() > 0 ? 0 : -1;
    }

    @Override
    public boolean hasSelectedCandidate() {
        return getSelectedCandidateIndex() >= 0;
    }

    @Override
    public boolean commitSelectedCandidate() {
        return commitCandidate(getSelectedCandidateIndex());
    }

    @Override
    public boolean commitCandidate(int index) {
        DecodeResult result = decodeSession.getDecodeResult();
        if (result == null || index < 0 || index >= result.getCandidateWordCount()) {
            return false;
        }
        decodeSession.chooseCandidate(index);
        return true;
    }

    @Override
    public void changeCandidateMode(int from, int mode) {
        setMode(MODE_CANDIDATE_VIEW, mode);
        applyMode();
    }

    /**
     * Closes the candidate popup and the floating view over the keyboard, where they show.
     */
    @Override
    public void dismissPopups(int type) {
        CandidatePopup popup = getCandidatePopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        FloatingController floating = getFloatingController();
        if (floating != null && floating.isShowing()) {
            floating.dismiss();
        }
    }

    @Override
    public boolean isBusy() {
        return inputViewHandler.isKeyboardLocked();
    }

    /**
     * No candidate popup is built over this keyboard yet.
     */
    @Override
    public CandidatePopup getCandidatePopup() {
        return null;
    }

    /**
     * No floating view is built over this keyboard yet.
     */
    @Override
    public FloatingController getFloatingController() {
        return null;
    }

    /**
     * The candidates come from the decoder alone: none of them carries speech actions, so no key
     * is one of their actions.
     */
    @Override
    public CandidateActionHandler getCandidateActionHandler() {
        return (keyCode, extra) -> false;
    }

    /**
     * Built with the input view; it sends its keys through the keyboard's listener.
     */
    @Override
    public SpaceSpeechPopup getSpaceSpeechPopup() {
        return spaceSpeechPopup;
    }

    @Override
    public void setNightMode(boolean nightMode) {
        imeContext.setNightMode(nightMode);
        inputViewHandler.reloadLayout();
    }

    @Override
    public void setGameKeyboard(boolean on) {
        GestureNavigationUtils.setGameKeyboardOn(on);
        reloadLayout();
    }

    /**
     * While the keys are being customised, taps don't type; back to the main keyboard ends it.
     */
    @Override
    public void setCustomizing(boolean customizing) {
        this.customizing = customizing;
    }

    /**
     * Styles 1 and 2 are the one-handed keyboards (keys to the left, to the right): the keys
     * give up a fifth of the width on the other side. Style 0 uses the whole width.
     */
    @Override
    public void updateDisplayStyle() {
        if (inputRootView == null) {
            return;
        }
        int style = Settings.getInputDisplayStyle();
        int gap = style == 1 || style == 2 ? inputRootView.getWidth() / 5 : 0;
        inputRootView.setPadding(style == 2 ? gap : 0, inputRootView.getPaddingTop(),
                style == 1 ? gap : 0, inputRootView.getPaddingBottom());
    }

    // ImeStatusController

    @Override
    public boolean isLandscape() {
        return DisplayUtils.isLandScape(this);
    }

    @Override
    public int getMode(int mask) {
        return inputConfig.getMode(mask);
    }

    @Override
    public void setMode(int mask, int value) {
        if (inputConfig.getMode(mask) != value) {
            inputConfig.setMode(mask, value);
            changedModes |= mask;
        }
    }

    @Override
    public void applyMode() {
        int changed = changedModes;
        changedModes = 0;
        inputViewHandler.notifyInputModeChanged(changed, -1);
        // Plugin state 18 opens the clipboard panel over the keyboard.
        if ((changed & 8) != 0 && inputConfig.getMode(8) == 18 && inputRootView != null) {
            clipBoardPopup.setContainerView((ViewGroup) inputRootView);
            clipBoardPopup.show();
        }
        // Plugin state 10 (the expression key) opens the expression panel, panel 6.
        if ((changed & 8) != 0 && inputConfig.getMode(8) == 10) {
            setPanel(6);
        }
    }

    @Override
    public boolean isFloatMode() {
        return FeatureGate.isFloatMode();
    }

    @Override
    public boolean isInPanel() {
        return LayoutType.getPannel(inputConfig.getLayout()) != 0;
    }

    @Override
    public boolean canGoBack() {
        return isInPanel() || inputConfig.getMode(MODE_INPUT_TYPE) != 0;
    }

    @Override
    public void setPanel(int panel) {
        int current = LayoutType.getPannel(inputConfig.getLayout());
        if (current == panel) {
            return;
        }
        panelHistory.push(current);
        showLayout(panel == 0 ? mainLayout : panel << 8);
    }

    @Override
    public void closePanel() {
        int previous = panelHistory.isEmpty() ? 0 : panelHistory.pop();
        showLayout(previous == 0 ? mainLayout : previous << 8);
    }

    @Override
    public void returnToMain() {
        panelHistory.clear();
        customizing = false;
        setMode(MODE_INPUT_TYPE, 0);
        showLayout(mainLayout);
    }

    @Override
    public int getLayout() {
        return mainLayout;
    }

    @Override
    public void switchLayout(int layout) {
        mainLayout = layout;
        returnToMain();
    }

    @Override
    public void reloadLayout() {
        inputViewHandler.refreshInputState(true);
    }

    /**
     * Chinese (0) and English (1) take turns; any other language goes back to Chinese.
     */
    @Override
    public void switchLanguage() {
        setMode(MODE_LANGUAGE, inputConfig.getMode(MODE_LANGUAGE) == 0 ? 1 : 0);
        applyMode();
    }

    @Override
    public int selectCandidate(int index) {
        return commitCandidate(index) ? index : -1;
    }

    /**
     * The pinyin cloud setting (-2, no choice made, takes the server's switch 110018) must be on,
     * and a network there.
     */
    @Override
    public boolean isCloudAvailable() {
        int setting = Settings.getPinyinCloudSetting();
        if (setting == -2) {
            setting = BlcConfig.getConfigValue("110018");
        }
        return setting > 0 && NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public boolean toggleDictionary() {
        boolean enable = !ImeInitializer.getBoolean("setting", KEY_DICTIONARY_ENABLE, true);
        ImeInitializer.setBoolean("setting", KEY_DICTIONARY_ENABLE, enable);
        return enable;
    }

    private void showLayout(int layout) {
        inputConfig.setLayout(layout);
        applyMode();
    }

    // ClipBoardSettings

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public EditorInfo getEditorInfo() {
        return getCurrentInputEditorInfo();
    }

    @Override
    public InputConnection getInputConnection() {
        return getCurrentInputConnection();
    }

    @Override
    public InputMethodService getInputMethodService() {
        return this;
    }

    @Override
    public void commit(boolean finish) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
        if (finish) {
            decodeSession.finishInput();
        }
    }

    @Override
    public void commitText(int type, String text, int cursor) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, cursor);
        }
    }

    /**
     * The candidates come from the decoder: clearing ends its composition.
     */
    @Override
    public void clearCandidate() {
        decodeSession.finishInput();
    }

    /**
     * The bar shows the decoder's candidates alone; an outside list is not shown.
     */
    @Override
    public void setCandidateList(List<String> candidates, int selected) {
    }

    @Override
    public void hideSoftWindowAndHandleNotice() {
        requestHideSelf(0);
    }

    /**
     * No expression data is downloaded in the background.
     */
    @Override
    public void startBlcBackground() {
    }

    // PopupHost and PopupDismisser: the feature popups over the keyboard

    @Override
    public void showPopup(PopupWindow popupWindow, int x, int y, PopupEventListener listener) {
        showPopup(popupWindow, 0, x, y, listener);
    }

    @Override
    public void showPopup(PopupWindow popupWindow, int type, int x, int y, PopupEventListener listener) {
        if (inputRootView == null || inputRootView.getWindowToken() == null) {
            return;
        }
        popupWindow.setOnDismissListener(listener);
        popupWindow.showAsDropDown(inputRootView, x, y);
    }

    @Override
    public void showPopupAtLocation(View anchor, PopupWindow popupWindow, int type, int gravity, int x, int y,
                                    PopupEventListener listener) {
        if (anchor.getWindowToken() == null) {
            return;
        }
        popupWindow.setOnDismissListener(listener);
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Closes the clipboard panel and leaves plugin state 18.
     */
    @Override
    public void dismissAll() {
        clipBoardPopup.onDismiss();
        if (inputConfig.getMode(8) == 18) {
            setMode(8, 0);
            applyMode();
        }
    }

    // ClipBoardPanelHost: the keyboard's sizes for the popups over it

    @Override
    public int getInputWidth() {
        return inputViewHandler.getLayoutWidth();
    }

    @Override
    public int getDisplayHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getPanelHeight() {
        return inputViewHandler.getLayoutHeight();
    }

    @Override
    public int getKeyboardWidth() {
        return inputViewHandler.getLayoutWidth();
    }

    @Override
    public int getKeyboardHeight() {
        return inputViewHandler.getLayoutHeight();
    }

    /**
     * The keyboard does not float: its floating height is its height.
     */
    @Override
    public int getFloatingHeight() {
        return inputViewHandler.getLayoutHeight();
    }

    /**
     * Popups sit on the keyboard itself, with no offset.
     */
    @Override
    public int getPopupOffsetX() {
        return 0;
    }

    @Override
    public int getPopupOffsetY() {
        return 0;
    }

    @Override
    public float getScale() {
        return bezelLessStrategy.getScale();
    }

    @Override
    public View getParentView() {
        return inputRootView;
    }

    // IImeShow

    @Override
    public boolean showDialog(Dialog dialog) {
        return showDialog(dialog, true);
    }

    @Override
    public boolean showDialog(Dialog dialog, boolean dismissPopups) {
        if (dialog == null || inputRootView == null || inputRootView.getWindowToken() == null) {
            return false;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.token = inputRootView.getWindowToken();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        return true;
    }

    @Override
    public void showDialogNotDismissPopWindow(Dialog dialog) {
        showDialog(dialog, false);
    }

    @Override
    public void showToastTip(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSystemSwitcherDialog() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        }
    }

    @Override
    public void launchActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void lanchSettings(Bundle extras, int type) {
        SettingLauncher.launch(this, extras, type);
    }
}
