package com.iflytek.inputmethod;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.iflytek.inputmethod.common.util.CutoutUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.engine.PlainSmartDecode;

import app.BezelLessManager;
import app.BezelLessStrategy;
import app.DecodeSession;
import app.ImeStatusController;
import app.InputController;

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

    @Override
    public void onCreate() {
        super.onCreate();
        smartDecode = new PlainSmartDecode();
        decodeSession = new DecodeSession(this, smartDecode);
        // The keyboard window covers the display cutout; the bezel strategy scales the keys
        // inside it.
        CutoutUtils.setKeyboardCutOutStrategy(getWindow().getWindow(), CutoutUtils.STRATEGY_COVER_SCALE_FIRST);
        bezelLessStrategy = new BezelLessManager(this);
        bezelLessStrategy.init(this, this, this);
    }

    @Override
    public void onDestroy() {
        bezelLessStrategy.release();
        super.onDestroy();
    }

    @Override
    public void onFinishInput() {
        decodeSession.finishInput();
        super.onFinishInput();
    }

    public BezelLessStrategy getBezelLessStrategy() {
        return bezelLessStrategy;
    }

    public DecodeSession getDecodeSession() {
        return decodeSession;
    }

    // InputController

    @Override
    public int getDisplayWidth() {
        return DisplayUtils.getScreenWidth(this);
    }

    @Override
    public void invalidateLayout() {
        if (inputRootView != null) {
            inputRootView.requestLayout();
        }
    }

    @Override
    public void sendEvent(int event, Object data) {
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
}
