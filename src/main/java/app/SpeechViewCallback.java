package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Contract between the speech input view and its controller, covering the recording and
 * recognition lifecycle, display state and drawing hooks.
 */
public interface SpeechViewCallback {
    SpeechViewInfo getViewInfo();

    String getHintText();

    boolean isRecognizing();

    boolean refreshModeView();

    String getResultText();

    void onRecordStart();

    void onRecordStop();

    void onRecordCancel();

    void onRecordEnd();

    void onViewShown();

    void onDoutuModeOpened();

    int getVolume();

    int getViewState();

    void onViewAttached();

    void onViewDetached();

    boolean isLongPressing();

    boolean isContinuousInput();

    void setViewWidth(int width);

    void setTextColor(int color);

    AbsDrawable getBackgroundDrawable();

    void refreshView();

    void onResume();

    void onPause();

    void onRecognizeStart();

    void onRecognizeEnd();

    void onTimeout();

    void onEvent(int eventCode, Object o);

    void onVisibilityChanged(boolean visible);

    void onResult(boolean completeResult);

    boolean isShowing();

    // What the speech settings dialogs (SpeechSettingController, CommandModeClickListener) ask of
    // the speech view.

    /**
     * True when the error tip must not be followed by its dialog.
     */
    boolean isFollowUpSuppressed();

    void onLocalEngineError();

    /**
     * True when a language change also sets the translate mode.
     */
    boolean shouldSetTranslateMode();

    void onSpeechLanguageChanged(boolean changed);

    void onSpeechKeyboardModeChanged(boolean speechKeyboard);

    boolean isCommandModeUnsupported();

    boolean isInGame();

    int getCommandMode();

    void showTip(int type, int stringId);

    void onDialogShown();

    void onDialogDismissed();
}
