package com.iflytek.inputmethod;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.util.CutoutUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuDataManager;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.liboem.IHandleProcess;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.engine.PlainSmartDecode;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.engine.PlainAsrInput;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadTaskManager;
import com.iflytek.inputmethod.input.view.display.impl.InputContainerView;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import app.FloatKeyboardController;

import app.ActionButton;
import app.BezelLessManager;
import app.BezelLessStrategy;
import app.BiuBiuPopupPresenter;
import app.BundleFacade;
import app.CandidateActionHandler;
import app.CandidateController;
import app.CandidatePopup;
import app.ClipBoardCallBackImpl;
import app.ClipBoardManager;
import app.ClipBoardPanelHost;
import app.ClipBoardPopupController;
import app.PopupController;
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
import app.CustomPhraseCallBackImpl;
import app.CustomPhraseManager;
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
import app.InputState;
import app.InputViewHandler;
import app.KeyboardMenuHost;
import app.KeySoundPlayer;
import app.LayoutLoader;
import app.LayoutPresenter;
import app.LinkChecker;
import app.MenuDataImpl;
import app.ModeManager;
import app.PhraseChecker;
import app.PluginInitRequest;
import app.PluginMenuManager;
import app.PluginPackageReader;
import app.PluginProcessor;
import app.ResultHandler;
import app.R;
import app.SearchSugController;
import app.SensitiveChecker;
import app.SkinManager;
import app.SpaceSpeechPopup;
import app.SpeechDoutuPopupController;
import app.ThemeStateProvider;
import app.SpaceKeyRatioDrawable;
import app.ViewBinder;

import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * The input method service Android starts for the keyboard. It builds the IME core (decoder
 * session, bezel strategy), hands editors to it, and is the host the controllers ask for sizes,
 * windows, relayouts, dialogs and activities.
 */
public class FlyIME extends InputMethodService implements InputController, ImeStatusController, IImeShow, ClipBoardSettings,
        ClipBoardPanelHost, PopupHost, PopupDismisser, PopupController {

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
    /**
     * The popups shown over the keyboard, which a dialog may close.
     */
    private final List<PopupWindow> shownPopups = new ArrayList<>();
    private boolean customizing;
    private KeyboardMenuHost menuHost;
    private ModeManager modeManager;
    private BiuBiuPopupPresenter biuBiuPopup;
    /**
     * The symbols the symbol keys hand the bar (the quick symbols) and the one chosen: the next
     * commit of the selection commits it, a new decoder result drops them.
     */
    private List<String> symbolList;
    private int symbolSelected;
    private FunctionKeyHandler functionKeyHandler;
    private SpaceSpeechPopup spaceSpeechPopup;
    private AsrInput asrInput;
    private SpeechDoutuPopupController speechDoutuPopup;
    private FloatKeyboardController floatKeyboardController;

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
        // The installed plugins are the plugin wrapper the function keys, the clipboard and the key
        // sound read; their pool comes back from the cache database, read off the main thread.
        // Their menu items follow the pool as read and each plugin's results.
        PluginMenuManager pluginMenus = new PluginMenuManager(this);
        PluginProcessor plugins = new PluginProcessor(this, new ResultHandler(getMainLooper(), pluginMenus),
                new PluginPackageReader(), pluginMenus);
        pluginMenus.setPluginProcessor(plugins);
        inputData.setPluginMenuManager(pluginMenus);
        inputData.setPluginWrapper(plugins);
        // Custom phrases: once the plugins are read, their status follows the phrase plugin and
        // the stored phrases go into the decoder; the menu reads the status (item 1062).
        CustomPhraseManager customPhrase = new CustomPhraseManager(this, null, new CustomPhraseCallBackImpl(smartDecode, plugins));
        inputData.setCustomPhraseManager(customPhrase);
        AsyncExecutor.execute(() -> {
            plugins.init(new PluginInitRequest());
            customPhrase.initCustomPhraseStatus();
            customPhrase.addAllDataToEngin();
        });
        decodeSession = new DecodeSession(this, smartDecode, inputData);
        layoutLoader.setSymbolData(decodeSession.getSymbolData());
        inputViewHandler = new InputViewHandler(imeContext, inputConfig, new GridPositioner(), this, bezelLessStrategy, decodeSession);
        inputViewHandler.setLayoutPresenter(new LayoutPresenter(bezelLessStrategy));
        inputViewHandler.setDataDispatcher(new DataDispatcher());
        inputViewHandler.setCandidateController(new CandidateController(decodeSession));
        inputViewHandler.setRatioDrawableHandler(new SpaceKeyRatioDrawable());
        inputViewHandler.setViewBinder(new ViewBinder());
        // Keys go to the decoder session; each new result goes to the views as data type 1. The
        // menu host takes the logo key (the function menu) first.
        // The assist process's service, there only when the app is FlyApp.
        AssistProcessService assistService = getApplication() instanceof FlyApp
                ? FlyApp.getAssistService((FlyApp) getApplication()) : null;
        if (assistService != null) {
            inputData.setServiceProvider(assistService);
        }
        imeContext.setMenuDataProvider(inputData.getMenuDataProvider());
        menuHost = new KeyboardMenuHost(imeContext, (grid, params) -> {
            // A held key reports its finger crossing the cancel line and its release (space speech);
            // holding space does nothing while space speech is off.
            if (params.getActionType() == ActionButton.ACTION_HOLD_MOVE) {
                functionKeyHandler.onFunctionKeyAction(params.getKeyCode(), ConvertUtils.getInt(params.getExtra()));
                return;
            } else if (params.getActionType() == ActionButton.ACTION_HOLD_RELEASE) {
                functionKeyHandler.onSpeechKeyReleased(ConvertUtils.getInt(params.getExtra()));
                return;
            } else if (params.getKeyCode() == -1360 && Settings.getSpaceSpeechMode() == 0) {
                return;
            }
            // While the symbol panel (panel 4) shows, its keys go to the symbol panel's key handling
            // first, with their whole params: a symbol key carries its symbol as extra.
            if (LayoutType.getPannel(inputConfig.getLayout()) == 4 && functionKeyHandler.onKeyDown(params)) {
                return;
            }
            // Function keys the session leaves go to the function key handler; while OEM consent is
            // pending a listed key waits for the consent dialog (params go back to their pool).
            int keyCode = params.getKeyCode();
            if (!customizing && !decodeSession.onKey(keyCode) && keyCode < 0) {
                int extra = ConvertUtils.getInt(params.getExtra());
                Object data = params.getData();
                IHandleProcess dispatch = () -> functionKeyHandler.onFunctionKey(keyCode, extra, data);
                if (!ImeOemChecker.getInstance().handleProcessForOem(this, dispatch, this, keyCode)) {
                    dispatch.process();
                }
            }
        });
        layoutLoader.setOnGridClickListener(menuHost);
        decodeSession.setResultListener(result -> {
            symbolList = null;
            inputViewHandler.notifyInputDataChanged(1, result);
        });
        bezelLessStrategy.init(this, this, this);
        // The clipboard's first-clip guide: the menu host opens and scrolls the function menu, whose
        // state is mode 8 of the panel state; the service shows the guide tip.
        menuHost.setPanelState(inputConfig);
        clipBoardManager = new ClipBoardManager(this, new ClipBoardCallBackImpl(inputData,
                menuHost, this, inputConfig, menuHost), new SensitiveChecker(this), new PhraseChecker(this), new LinkChecker(this));
        clipBoardPopup = new ClipBoardPopupController(this, this);
        clipBoardPopup.configure(this, this, this, imeContext, this, clipBoardManager, bezelLessStrategy);
        CustomCandHandler customCandHandler = new CustomCandHandler();
        CustomCandManager customCandidate = new CustomCandManager(this, new SkinManager(decodeSession.getSkinConfig()),
                new ThemeStateProvider() {
                    @Override
                    public boolean isPluginEnabled(String pluginId) {
                        return false;
                    }

                    /**
                     * The bar can be edited (the user's list in cand.ud is read).
                     */
                    @Override
                    public boolean isSingleHandMode() {
                        return true;
                    }
                }, imeContext, customCandHandler);
        customCandHandler.setManager(customCandidate);
        decodeSession.setCustomCandidate(customCandidate);
        // The candidate bar's custom keys follow the input state and load their list through it.
        imeContext.setInputState(new InputState(inputConfig, inputViewHandler, bezelLessStrategy, customCandidate,
                customCandHandler));
        // The bar's notice entry reads its notices from the assist process's notice manager.
        if (assistService != null) {
            customCandidate.setAssistService(assistService);
        }
        // The function keys: the search suggestion control, and the plugin context only while the
        // plugin engine runs.
        functionKeyHandler = new FunctionKeyHandler(new SearchSugController(), BundleFacade.isEnabled() ? BundleFacade.getBundleContext() : null);
        functionKeyHandler.setInputView(this);
        functionKeyHandler.setInputState(this);
        functionKeyHandler.setCandidateManager(this);
        functionKeyHandler.setDecodeSession(decodeSession);
        functionKeyHandler.setImeShowService(this);
        functionKeyHandler.setSmartDecoder(smartDecode);
        // BiuBiu: the phrase data the -69 key and the menu ask for, and its panel (plugin state 20).
        BiuBiuDataManager biuBiu = new BiuBiuDataManager(this);
        inputData.setBiuBiuManager(biuBiu);
        functionKeyHandler.setBiuBiuSource(biuBiu);
        biuBiuPopup = new BiuBiuPopupPresenter(this, this);
        biuBiuPopup.setup(this, this, this, biuBiu, bezelLessStrategy);
        if (assistService != null) {
            functionKeyHandler.setAssistService(assistService);
        }
        functionKeyHandler.setClipboardSource(clipBoardManager);
        functionKeyHandler.setSoundSource(new KeySoundPlayer(this, decodeSession.getPluginWrapper()));
        // The speech engine the speech keys start.
        asrInput = new PlainAsrInput();
        functionKeyHandler.setAsrInput(asrInput);
        // The expression panel is what layout panel 6 shows in place of the keys.
        ExpressionPanel expressionPanel = new ExpressionPanel(this, this, this, decodeSession.getSkinConfig(),
                params -> menuHost.onGridClick(null, params));
        inputViewHandler.setPredictionController(expressionPanel);
        functionKeyHandler.setKeyboardPanel(expressionPanel);
        // The floating keyboard: its controller places the input view and checks the game
        // dictionary, whose download the downloader installs into the decoder (type 2). Changed
        // keyboard settings reload the layout.
        floatKeyboardController = new FloatKeyboardController(this, imeContext, this, this, assistService, smartDecode);
        layoutLoader.setFloatKeyboard(floatKeyboardController);
        imeContext.setChangeListener(() -> inputViewHandler.reloadLayout());
        DownloadTaskManager.setInstaller(2, path -> smartDecode.loadClassDict(path, false) ? 0 : 1);
    }

    @Override
    public View onCreateInputView() {
        // The container places the floatable view, which holds the keys and the drag button.
        InputContainerView container = (InputContainerView) getLayoutInflater().inflate(R.layout.ime_top_level_input_layout, null);
        container.setBezelLessManager(bezelLessStrategy);
        InputFloatableView floatView = container.findViewById(R.id.input_floatable_layout);
        floatView.setFloatKeyboardManager(floatKeyboardController);
        floatKeyboardController.setFloatView(floatView);
        InputView inputView = container.findViewById(R.id.input_content_view);
        inputView.setTouchHandler(inputViewHandler);
        // The keyboard's grids reach the IME's context through their attach host, which also
        // opens the function menu.
        inputView.getDisplayContainer().setAttachInterface(menuHost);
        menuHost.setInputView(inputView);
        inputViewHandler.bindInputView(inputView);
        inputRootView = inputView;
        spaceSpeechPopup = new SpaceSpeechPopup(this, this, this, this, this,
                params -> menuHost.onGridClick(null, params), bezelLessStrategy);
        // The speech doutu mode's sticker bar over the keyboard.
        speechDoutuPopup = new SpeechDoutuPopupController(this, imeContext, this, this);
        speechDoutuPopup.setContainerView(inputView);
        // From the keyboard's first view on, the clipboard history follows the system clipboard.
        clipBoardManager.startClipBoardListener();
        return container;
    }

    /**
     * The candidates window over the editor: the area popups over the keyboard may use.
     */
    @Override
    public View onCreateCandidatesView() {
        return new CandidateView(this, null);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        floatKeyboardController.onStartInput(attribute);
        GestureNavigationUtils.setGameKeyboardOn(FeatureGate.isFloatMode());
    }

    /**
     * In float mode only the floating keyboard takes touches and the app keeps the whole screen.
     */
    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        floatKeyboardController.updateTouchableInsets(outInsets);
    }

    @Override
    public void onConfigureWindow(Window win, boolean isFullscreen, boolean isCandidatesOnly) {
        super.onConfigureWindow(win, isFullscreen, isCandidatesOnly);
        floatKeyboardController.setWindowLayout(win, isExtractViewShown(), isFullscreen);
    }

    /**
     * The floating keyboard moves over the whole window: the hidden candidates window then takes
     * no room from it. The candidates window is never shown.
     */
    @Override
    public int getCandidatesHiddenVisibility() {
        return FeatureGate.isFloatMode() ? View.GONE : super.getCandidatesHiddenVisibility();
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        modeManager.setEditorPackage(info.packageName);
        inputViewHandler.onStartInputView(info);
        // The hidden candidates window follows float mode (getCandidatesHiddenVisibility).
        setCandidatesViewShown(false);
    }

    /**
     * The floating keyboard's adjust overlay goes with the keyboard.
     */
    @Override
    public void onFinishInputView(boolean finishingInput) {
        floatKeyboardController.hideFloatPopup();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        inputViewHandler.onConfigChanged(newConfig);
        inputViewHandler.refreshInputState(false);
        floatKeyboardController.onConfigChanged();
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
        floatKeyboardController.release();
        super.onDestroy();
    }

    @Override
    public void onFinishInput() {
        decodeSession.finishInput();
        inputViewHandler.pauseViews();
        floatKeyboardController.onFinishInput(getCurrentInputEditorInfo());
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
        inputViewHandler.notifyInputDataChanged(type, data);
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
        InputConnection ic = getCurrentInputConnection();
        if (symbolList != null && symbolSelected >= 0 && symbolSelected < symbolList.size() && ic != null) {
            ic.commitText(symbolList.get(symbolSelected), 1);
            symbolList = null;
            return true;
        }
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
    public SpeechDoutuPopupController getSpeechDoutuPopup() {
        return speechDoutuPopup;
    }

    /**
     * The keys start after the one-handed keyboard's left gap.
     */
    @Override
    public int getKeyboardLeft() {
        return inputRootView != null ? inputRootView.getPaddingLeft() : 0;
    }

    @Override
    public void onEvent(int eventType, Object data) {
        if (spaceSpeechPopup != null) {
            spaceSpeechPopup.onEvent(eventType, data);
        }
        if (speechDoutuPopup != null) {
            speechDoutuPopup.onEvent(eventType, data);
        }
    }

    @Override
    public void setNightMode(boolean nightMode) {
        imeContext.setNightMode(nightMode);
        inputViewHandler.reloadLayout();
    }

    @Override
    public void setGameKeyboard(boolean on) {
        GestureNavigationUtils.setGameKeyboardOn(on);
        // The game keyboard is the floating keyboard.
        if (on) {
            floatKeyboardController.enableFloatMode();
        } else {
            floatKeyboardController.disableFloatMode();
        }
        setCandidatesViewShown(false);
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

    /**
     * Ends the composition, leaving it in the editor as typed.
     */
    @Override
    public void resetInput() {
        decodeSession.finishInput();
    }

    @Override
    public void refreshCandidates() {
        inputViewHandler.notifyInputDataChanged(1, decodeSession.getDecodeResult());
    }

    @Override
    public void setKeyboardVisible(boolean visible) {
        if (inputRootView != null) {
            inputRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // The speech panel ad (SpeechPanelAdManager)

    @Override
    public boolean isDoutuPanelShown() {
        return speechDoutuPopup != null && speechDoutuPopup.isShowing();
    }

    @Override
    public void setAdBackground(com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable drawable) {
        app.LayoutAreaEvent layout = inputRootView != null ? ((InputView) inputRootView).getLayoutContainer().getLayout() : null;
        if (layout != null) {
            layout.setBackground(drawable);
        }
    }

    @Override
    public void showView(int id) {
        View view = inputRootView != null ? ((InputView) inputRootView).getModeView(id) : null;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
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
        if ((changed & 8) == 0) {
            return;
        }
        // Plugin states 20 and 18 open the BiuBiu and clipboard panels over the keyboard; 10 (the
        // expression key) opens the expression panel, panel 6.
        int state = inputConfig.getMode(8);
        if (state == 20 && inputRootView != null) {
            biuBiuPopup.setContainerView((ViewGroup) inputRootView);
            biuBiuPopup.show();
        } else if (state == 18 && inputRootView != null) {
            clipBoardPopup.setContainerView((ViewGroup) inputRootView);
            clipBoardPopup.show();
        } else if (state == 10) {
            setPanel(6);
        }
    }

    @Override
    public boolean isInputShown() {
        return isInputViewShown();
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

    @Override
    public void refresh(boolean force, EditorInfo editorInfo, boolean restarting) {
        if (editorInfo != null) {
            modeManager.setEditorPackage(editorInfo.packageName);
        }
        inputViewHandler.refreshInputState(force);
    }

    private void showLayout(int layout) {
        // mode 8 names the shown panel (0 the letters) unless a plugin state or the menu holds it
        if (inputConfig.getMode(MODE_INPUT_TYPE) == LayoutType.getPannel(inputConfig.getLayout())) {
            setMode(MODE_INPUT_TYPE, LayoutType.getPannel(layout));
        }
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
            // Every caller passes cursor 0: the cursor goes after the text (the editor's 1).
            ic.commitText(text, cursor + 1);
        }
    }

    /**
     * The candidates come from the decoder: clearing ends its composition.
     */
    @Override
    public void clearCandidate() {
        decodeSession.finishInput();
        symbolList = null;
    }

    /**
     * The bar keeps the decoder's candidates on show; the list's chosen symbol is what committing
     * the selection commits.
     */
    @Override
    public void setCandidateList(List<String> candidates, int selected) {
        symbolList = candidates;
        symbolSelected = selected;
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
        if (type == 20) {
            // Closing the BiuBiu panel leaves plugin state 20, so that -69 opens it again.
            popupWindow.setOnDismissListener(() -> {
                listener.onDismiss();
                leavePluginState(20);
            });
        } else {
            popupWindow.setOnDismissListener(listener);
        }
        trackPopup(popupWindow);
        popupWindow.showAsDropDown(inputRootView, x, y);
    }

    @Override
    public void showPopupAtLocation(View anchor, PopupWindow popupWindow, int type, int gravity, int x, int y,
                                    PopupEventListener listener) {
        if (anchor.getWindowToken() == null) {
            return;
        }
        popupWindow.setOnDismissListener(listener);
        trackPopup(popupWindow);
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Closes the clipboard panel and leaves plugin state 18.
     */
    @Override
    public void dismissAll() {
        clipBoardPopup.onDismiss();
        leavePluginState(18);
    }

    /**
     * Back to the letters' mode 8 (0) when the plugin state holds it.
     */
    private void leavePluginState(int state) {
        if (inputConfig.getMode(MODE_INPUT_TYPE) == state) {
            setMode(MODE_INPUT_TYPE, 0);
            applyMode();
        }
    }

    private void trackPopup(PopupWindow popupWindow) {
        for (Iterator<PopupWindow> it = shownPopups.iterator(); it.hasNext(); ) {
            if (!it.next().isShowing()) {
                it.remove();
            }
        }
        shownPopups.add(popupWindow);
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
        if (dismissPopups) {
            dismissPopups(0);
            for (PopupWindow popup : new ArrayList<>(shownPopups)) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
            shownPopups.clear();
            leavePluginState(18);
        }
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

    /**
     * Kind 5, type 14: the clipboard guide tip over the keyboard, until tapped. No other guide
     * popups are built over this keyboard: none shows.
     */
    @Override
    public void showPopup(int kind, int type) {
        if (kind == 5 && type == 14 && inputRootView != null) {
            TextView tip = new TextView(this);
            tip.setText(R.string.clipboard_guide_tip);
            tip.setTextColor(Color.WHITE);
            tip.setBackgroundColor(0xff3c4043);
            int padding = getResources().getDimensionPixelSize(R.dimen.DIP_12);
            tip.setPadding(padding, padding, padding, padding);
            PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tip.setOnClickListener(v -> popup.dismiss());
            showPopup(popup, 0, -inputRootView.getHeight(), null);
        }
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
