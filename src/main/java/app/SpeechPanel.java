package app;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.AsrListener;

/**
 * The speech panel: the speech input view the keyboard shows in place of its keys for the speech
 * keys other than space speech (RecognitionHandler.startSpeech). It listens as soon as it is
 * shown, commits what the engine hears to the editor, and holds the entries to the speech language
 * and speech settings dialogs; it is the SpeechViewCallback of their SpeechSettingController.
 */
public class SpeechPanel extends LinearLayout implements SpeechViewCallback, AsrListener, View.OnClickListener {

    /** Not listening. */
    public static final int STATE_IDLE = 0;
    /** The engine is recording. */
    public static final int STATE_RECORDING = 1;
    /** Recording stopped, the last result is awaited. */
    public static final int STATE_RECOGNIZING = 2;

    private final RecognitionHandler recognitionHandler;
    private final AsrInput asrInput;
    private final ClipBoardSettings editor;
    private final IImeShow imeShow;
    private final InputController inputController;
    private final SpeechViewInfo viewInfo = new SpeechViewInfo();
    private final StringBuilder resultText = new StringBuilder();
    private final TextView hintView;
    private final TextView languageButton;
    private final TextView settingButton;
    private final TextView backButton;
    private int viewState = STATE_IDLE;
    private int volume;
    private boolean attached;
    private boolean paused;
    private boolean dialogShowing;

    public SpeechPanel(Context context, RecognitionHandler recognitionHandler, AsrInput asrInput, ClipBoardSettings editor,
                       IImeShow imeShow, InputController inputController) {
        super(context);
        this.recognitionHandler = recognitionHandler;
        this.asrInput = asrInput;
        this.editor = editor;
        this.imeShow = imeShow;
        this.inputController = inputController;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        hintView = newText(0);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        languageButton = newText(R.string.setting_speech_language_title);
        settingButton = newText(R.string.speech_setting_title);
        backButton = newText(R.string.clipboard_menu_back_text);
        for (TextView button : new TextView[]{languageButton, settingButton, backButton}) {
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshView();
    }

    private TextView newText(int textId) {
        TextView text = new TextView(getContext());
        if (textId != 0) {
            text.setText(textId);
        }
        text.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(this);
        return text;
    }

    /**
     * Shows the panel in the keyboard in place of its keys, and starts listening.
     */
    public void show() {
        InputView inputView = getInputView();
        if (inputView == null) {
            return;
        }
        inputView.setPanelView(this);
        onViewShown();
    }

    /**
     * Drops the session and gives the keyboard back its keys.
     */
    public void close() {
        onRecordCancel();
        InputView inputView = getInputView();
        if (inputView != null) {
            inputView.setKeyboardShown(true);
        }
    }

    private InputView getInputView() {
        View view = inputController.getInputView();
        return view instanceof InputView ? (InputView) view : null;
    }

    /**
     * The hint starts or stops listening; the row opens the language dialog, the settings dialog
     * (both from the speech setting controller, with this panel as its callback) or goes back to
     * the keys.
     */
    @Override
    public void onClick(View view) {
        if (view == hintView) {
            if (viewState == STATE_RECORDING) {
                onRecordStop();
            } else if (viewState == STATE_IDLE) {
                onRecordStart();
            }
        } else if (view == languageButton) {
            recognitionHandler.getSettingController().showLanguageDialog(false);
        } else if (view == settingButton) {
            recognitionHandler.getSettingController().showSpeechSettingDialog(new SpeechSettingParam());
        } else if (view == backButton) {
            close();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onViewAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        onViewDetached();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            onVisibilityChanged(visibility == VISIBLE);
        }
    }

    // The engine's reports.

    @Override
    public void onVolumeChanged(int volume) {
        this.volume = volume;
        refreshView();
    }

    /**
     * Each piece of text goes to the editor as it is heard; the last one ends the session.
     */
    @Override
    public void onResult(String text, boolean isLast) {
        if (!text.isEmpty()) {
            resultText.append(text);
            editor.commitText(117440512, text, 0);
        }
        onResult(isLast);
    }

    /**
     * The failed session ends; its tip and dialog come from the recognition handler.
     */
    @Override
    public void onError(int errorCode) {
        onRecordEnd();
        recognitionHandler.onError(errorCode);
    }

    // SpeechViewCallback.

    @Override
    public SpeechViewInfo getViewInfo() {
        return viewInfo;
    }

    @Override
    public String getHintText() {
        switch (viewState) {
            case STATE_RECORDING:
                return getContext().getString(R.string.speech_tip_msg_recording);
            case STATE_RECOGNIZING:
                return getContext().getString(R.string.speech_tip_msg_waiting_result);
            default:
                return getContext().getString(R.string.hint_speech_guide);
        }
    }

    @Override
    public boolean isRecognizing() {
        return viewState != STATE_IDLE;
    }

    /**
     * Shows the current mode (the hint) again; true when the panel is on screen to show it.
     */
    @Override
    public boolean refreshModeView() {
        refreshView();
        return isShowing();
    }

    @Override
    public String getResultText() {
        return resultText.toString();
    }

    @Override
    public void onRecordStart() {
        if (paused) {
            return;
        }
        resultText.setLength(0);
        viewState = STATE_RECORDING;
        asrInput.startListening(this);
        refreshView();
    }

    @Override
    public void onRecordStop() {
        if (viewState == STATE_RECORDING) {
            viewState = STATE_RECOGNIZING;
            asrInput.stopListening();
            refreshView();
        }
    }

    @Override
    public void onRecordCancel() {
        if (viewState != STATE_IDLE) {
            asrInput.cancel();
            onRecordEnd();
        }
    }

    @Override
    public void onRecordEnd() {
        viewState = STATE_IDLE;
        volume = 0;
        refreshView();
    }

    @Override
    public void onViewShown() {
        onRecordStart();
    }

    @Override
    public void onDoutuModeOpened() {
        refreshModeView();
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public int getViewState() {
        return viewState;
    }

    @Override
    public void onViewAttached() {
        attached = true;
    }

    @Override
    public void onViewDetached() {
        attached = false;
        onRecordCancel();
    }

    /**
     * The panel listens from a tap on its hint, never while a key is held.
     */
    @Override
    public boolean isLongPressing() {
        return false;
    }

    /**
     * The speech keyboard keeps listening after each result.
     */
    @Override
    public boolean isContinuousInput() {
        return Settings.isSpeechKeyboardMode();
    }

    @Override
    public void setViewWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            requestLayout();
        }
    }

    @Override
    public void setTextColor(int color) {
        hintView.setTextColor(color);
        languageButton.setTextColor(color);
        settingButton.setTextColor(color);
        backButton.setTextColor(color);
    }

    /**
     * The keyboard's background, which the panel is drawn over (a speech panel ad may replace it).
     */
    @Override
    public AbsDrawable getBackgroundDrawable() {
        InputView inputView = getInputView();
        return inputView != null ? inputView.getLayoutContainer().getBackground() : null;
    }

    @Override
    public void refreshView() {
        hintView.setText(getHintText());
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        onRecordCancel();
    }

    @Override
    public void onRecognizeStart() {
        viewState = STATE_RECOGNIZING;
        refreshView();
    }

    @Override
    public void onRecognizeEnd() {
        onRecordEnd();
        if (isContinuousInput() && isShowing()) {
            onRecordStart();
        }
    }

    /**
     * Nothing more heard in time: what was said so far is recognized.
     */
    @Override
    public void onTimeout() {
        onRecordStop();
    }

    @Override
    public void onEvent(int eventCode, Object o) {
        refreshView();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            onRecordCancel();
        }
    }

    @Override
    public void onResult(boolean completeResult) {
        if (completeResult) {
            onRecognizeEnd();
        }
    }

    @Override
    public boolean isShowing() {
        return attached && isShown();
    }

    /**
     * While one of the panel's dialogs is open, an error gives its tip alone.
     */
    @Override
    public boolean isFollowUpSuppressed() {
        return dialogShowing;
    }

    /**
     * The local engine failed: the session ends.
     */
    @Override
    public void onLocalEngineError() {
        onRecordCancel();
    }

    @Override
    public boolean shouldSetTranslateMode() {
        return true;
    }

    /**
     * The language was picked in its dialog, which is closed: the next utterance is heard in it.
     */
    @Override
    public void onSpeechLanguageChanged(boolean changed) {
        dialogShowing = false;
        refreshView();
    }

    @Override
    public void onSpeechKeyboardModeChanged(boolean speechKeyboard) {
        refreshModeView();
    }

    /**
     * Commands edit text, so an editor that takes no plain text (or a password) has none.
     */
    @Override
    public boolean isCommandModeUnsupported() {
        EditorInfo info = editor.getEditorInfo();
        if (info == null) {
            return true;
        }
        int type = info.inputType;
        int variation = type & InputType.TYPE_MASK_VARIATION;
        return (type & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }

    @Override
    public boolean isInGame() {
        return GestureNavigationUtils.isGameKeyboardOn();
    }

    /**
     * 1: commands need a login first; 2: logged in, commands are on.
     */
    @Override
    public int getCommandMode() {
        String account = AssistSettings.getString("setting_user_account");
        return account == null || account.isEmpty() ? 1 : 2;
    }

    @Override
    public void showTip(int type, int stringId) {
        imeShow.showToastTip(stringId);
    }

    /**
     * A dialog over the panel stops the listening.
     */
    @Override
    public void onDialogShown() {
        dialogShowing = true;
        onRecordCancel();
    }

    @Override
    public void onDialogDismissed() {
        dialogShowing = false;
        refreshView();
    }
}
