package com.iflytek.inputmethod;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.iflytek.inputmethod.common.util.CutoutUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.engine.PlainSmartDecode;

import app.BezelLessManager;
import app.BezelLessStrategy;
import app.CandidateController;
import app.ClipBoardCallBackImpl;
import app.ClipBoardManager;
import app.DataDispatcher;
import app.DataService;
import app.DecodeSession;
import app.DefaultInputDataManager;
import app.GridPositioner;
import app.ImeContext;
import app.ImeStatusController;
import app.InputConfig;
import app.InputController;
import app.InputViewHandler;
import app.KeyboardMenuHost;
import app.LayoutLoader;
import app.LayoutPresenter;
import app.LinkChecker;
import app.MenuDataImpl;
import app.ModeManager;
import app.PhraseChecker;
import app.R;
import app.SensitiveChecker;
import app.SpaceKeyRatioDrawable;
import app.ViewBinder;

import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * The input method service Android starts for the keyboard. It builds the IME core (decoder
 * session, bezel strategy), hands editors to it, and is the host the controllers ask for sizes,
 * windows, relayouts, dialogs and activities.
 */
public class FlyIME extends InputMethodService implements InputController, ImeStatusController, IImeShow {

    private SmartDecode smartDecode;
    private DecodeSession decodeSession;
    private BezelLessStrategy bezelLessStrategy;
    private View inputRootView;
    private InputConfig inputConfig;
    private InputViewHandler inputViewHandler;
    private ImeContext imeContext;
    private ClipBoardManager clipBoardManager;
    private KeyboardMenuHost menuHost;
    private ModeManager modeManager;

    @Override
    public void onCreate() {
        super.onCreate();
        smartDecode = new PlainSmartDecode();
        decodeSession = new DecodeSession(this, smartDecode);
        // The keyboard window covers the display cutout; the bezel strategy scales the keys
        // inside it.
        CutoutUtils.setKeyboardCutOutStrategy(getWindow().getWindow(), CutoutUtils.STRATEGY_COVER_SCALE_FIRST);
        bezelLessStrategy = new BezelLessManager(this);
        LayoutLoader layoutLoader = new LayoutLoader(this);
        imeContext = new ImeContext(this, layoutLoader, smartDecode);
        inputConfig = new InputConfig(this);
        inputViewHandler = new InputViewHandler(imeContext, inputConfig, new GridPositioner(), this, bezelLessStrategy, decodeSession);
        inputViewHandler.setLayoutPresenter(new LayoutPresenter(bezelLessStrategy));
        inputViewHandler.setDataDispatcher(new DataDispatcher());
        inputViewHandler.setCandidateController(new CandidateController(decodeSession));
        inputViewHandler.setRatioDrawableHandler(new SpaceKeyRatioDrawable());
        inputViewHandler.setViewBinder(new ViewBinder());
        // Keys go to the decoder session; each new result goes to the views as data type 1. The
        // menu host takes the logo key (the function menu) first.
        DefaultInputDataManager inputData = new DefaultInputDataManager(this, new DataService(new MenuDataImpl(this)), modeManager = new ModeManager(inputConfig));
        if (getApplication() instanceof FlyApp) {
            inputData.setServiceProvider(FlyApp.getAssistService((FlyApp) getApplication()));
        }
        imeContext.setMenuDataProvider(inputData.getMenuDataProvider());
        menuHost = new KeyboardMenuHost(imeContext, (grid, params) -> decodeSession.onKey(params.getKeyCode()));
        layoutLoader.setOnGridClickListener(menuHost);
        decodeSession.setResultListener(result -> inputViewHandler.notifyInputDataChanged2(1, result));
        bezelLessStrategy.init(this, this, this);
        // No panel, popup or keyboard controller or plugin wrapper exists yet: without a panel
        // state the clipboard's first-clip guide stays off, and its plugin state reads 0.
        clipBoardManager = new ClipBoardManager(this, new ClipBoardCallBackImpl(inputData,
                null, null, null, null), new SensitiveChecker(this), new PhraseChecker(this), new LinkChecker(this));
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
    public void invalidateLayout() {
        inputViewHandler.updateLayoutFrames(false);
    }

    @Override
    public void sendEvent(int event, Object data) {
        inputViewHandler.notifyInputDataChanged2(event, data);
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

    // ImeStatusController

    @Override
    public boolean isLandscape() {
        return DisplayUtils.isLandScape(this);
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
    public void launchActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void lanchSettings(Bundle extras, int type) {
        SettingLauncher.launch(this, extras, type);
    }
}
