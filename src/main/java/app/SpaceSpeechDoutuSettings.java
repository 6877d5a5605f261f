package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The space speech session's side of the speech doutu mode (RecognitionHandler builds it with
 * its SpeechDoutuProcessor): the mode is the stored setting, a search that ends without a hit
 * gives the "no sticker found" tip, and the cancel key closes the sticker bar. No other speech
 * view is shown over this keyboard, so the panel's recording and view hooks have nothing to do.
 */
public class SpaceSpeechDoutuSettings implements SpeechDoutuSettings {
    private final IImeShow imeShow;
    private final ImeStatusController inputState;
    private SpeechDoutuProcessor processor;

    public SpaceSpeechDoutuSettings(IImeShow imeShow, ImeStatusController inputState) {
        this.imeShow = imeShow;
        this.inputState = inputState;
    }

    public void setProcessor(SpeechDoutuProcessor processor) {
        this.processor = processor;
    }

    @Override
    public boolean isSpeechDoutuModeOpen() {
        return Settings.isSpeechDoutuModeOpen();
    }

    /**
     * The sticker bar is sized to the docked keyboard: while it floats the mode is off.
     */
    @Override
    public boolean isSpeechDoutuDisabled() {
        return inputState.isFloatMode();
    }

    /**
     * A finished search that is no longer busy found nothing.
     */
    @Override
    public void onDoutuSearchDone() {
        if (processor != null && !processor.isBusy()) {
            imeShow.showToastTip(R.string.speech_doutu_empty_tip);
        }
    }

    /**
     * -1066 cancels the input: the sticker bar closes.
     */
    @Override
    public boolean processKey(int type) {
        if (type == -1066 && processor != null) {
            processor.dismissPopup();
            return true;
        }
        return false;
    }

    @Override
    public boolean refreshModeView() {
        return false;
    }

    @Override
    public void showRecognizedText(String text) {
    }

    @Override
    public void onDoutuModeOpened() {
    }

    @Override
    public void onSpeechResult(int resultType, String openCommand, String closeCommand, byte type) {
    }

    @Override
    public void onTextCommitted(String version, int type, boolean isExternal) {
    }

    @Override
    public void onTextReplaced(String oldPath, String currentPath, int code) {
    }

    @Override
    public void onVisibilityChanged(boolean normal) {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onViewShown() {
    }

    @Override
    public boolean isSpeechEnabled() {
        return true;
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void setMatchType(int match) {
    }

    @Override
    public void onRecordEnd() {
    }

    @Override
    public void onKeyPressed(int key) {
    }

    @Override
    public boolean isPanelShowing() {
        return false;
    }

    @Override
    public boolean isDoutuAvailable() {
        return processor != null && processor.isAvailable();
    }
}
