package app;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.AsrListener;

/**
 * The speech session the speech keys start: it keeps the editor, the result store and the space
 * speech popup, and commits each recognition result to the editor. FunctionKeyHandler builds it
 * on the first speech key. The space speech keys run the engine (AsrInput) under the space
 * speech popup: it reports into the popup while the key is held, and its result reaches the
 * editor when the key is let go. The other speech keys show the speech panel (SpeechPanel), which
 * runs the engine itself and opens the speech dialogs of getSettingController.
 */
public class RecognitionHandler implements AsrListener {

    /**
     * The popup commits a result held elsewhere first; without a store nothing is held.
     */
    private static final SettingsStore NOTHING_PENDING = new SettingsStore() {
        @Override
        public boolean hasPendingResult() {
            return false;
        }

        @Override
        public void commitResult(ClipBoardSettings inputBridge) {
        }
    };

    private final ClipBoardSettings inputView;
    private final IImeShow imeShow;
    private final InputController inputController;
    private final AsrInput asrInput;
    private final DecodeSession decodeSession;
    private final ImeStatusController inputState;
    private final LayoutHelper layoutHelper;
    private InputChannel inputChannel;
    private final AssistProcessService assistService;
    private SugSource sugSource;
    private ISearchSugControl searchSugControl;
    private SettingsStore settingsStore;
    private SpaceSpeechPopup spaceSpeechPopup;
    private CandidateActionHandler candidateActionHandler;
    private EditorInfo editorInfo;
    /**
     * The speech key that started the running session, 0 when none runs.
     */
    private int sessionKey;
    private boolean paused;
    private SpeechSettingController settingController;
    private SpeechDoutuProcessor doutuProcessor;
    private SpeechPanel speechPanel;
    /**
     * The running space speech session's text so far.
     */
    private final StringBuilder sessionText = new StringBuilder();

    public RecognitionHandler(ClipBoardSettings inputView, IImeShow imeShow, InputController inputController,
                              AsrInput asrInput, DecodeSession decodeSession, ImeStatusController inputState,
                              LayoutHelper layoutHelper, InputChannel inputChannel, AssistProcessService assistService) {
        this.inputView = inputView;
        this.imeShow = imeShow;
        this.inputController = inputController;
        this.asrInput = asrInput;
        this.decodeSession = decodeSession;
        this.inputState = inputState;
        this.layoutHelper = layoutHelper;
        this.inputChannel = inputChannel;
        this.assistService = assistService;
    }

    public void setInputChannel(InputChannel inputChannel) {
        this.inputChannel = inputChannel;
    }

    public void setSugSource(SugSource sugSource) {
        this.sugSource = sugSource;
    }

    public void setSearchSugControl(ISearchSugControl searchSugControl) {
        this.searchSugControl = searchSugControl;
    }

    public void setSettingsStore(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    public void setSpaceSpeechPopup(SpaceSpeechPopup spaceSpeechPopup) {
        this.spaceSpeechPopup = spaceSpeechPopup;
    }

    public void setCandidateActionHandler(CandidateActionHandler candidateActionHandler) {
        this.candidateActionHandler = candidateActionHandler;
    }

    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    public void startSpeech(int keyCode) {
        sessionKey = keyCode;
        if (isSpaceSpeechKey(keyCode) && spaceSpeechPopup != null) {
            startSpaceSpeech();
            return;
        }
        // The other speech keys (-1064 & co.) show the speech panel in place of the keys.
        if (!isSpaceSpeechKey(keyCode) && asrInput != null) {
            getSpeechPanel().show();
            return;
        }
        if (inputChannel != null) {
            inputChannel.input(keyCode, 33, -1);
        }
    }

    private static boolean isSpaceSpeechKey(int keyCode) {
        return keyCode == -1360 || keyCode == -1388 || keyCode == -1361 || keyCode == -1362;
    }

    /**
     * Space speech unset (-1) asks first; off (0) does nothing; on (1) shows the popup over the
     * keyboard (compact above the speech-intensive bar, window mode 4) and starts the engine.
     */
    private void startSpaceSpeech() {
        int mode = Settings.getSpaceSpeechMode();
        if (mode != 1 || asrInput == null) {
            sessionKey = 0;
            if (mode == -1) {
                spaceSpeechPopup.showModeSettingDialog();
            }
            return;
        }
        spaceSpeechPopup.setContainerView((ViewGroup) inputController.getInputView());
        spaceSpeechPopup.setSpeechResultHandler(settingsStore != null ? settingsStore : NOTHING_PENDING);
        spaceSpeechPopup.setCompactMode(inputState.getMode(32768) == 4);
        spaceSpeechPopup.setSpeechState(0);
        spaceSpeechPopup.onShowRequest(0);
        sessionText.setLength(0);
        // A new utterance may search stickers again.
        getDoutuProcessor().reset();
        asrInput.startListening(this);
    }

    /**
     * The held space speech key is let go: above the cancel line (window state 8) the session is
     * dropped, otherwise the popup waits for the engine's last result.
     */
    public void stopSpeech(int windowState) {
        if (!isSpaceSpeechKey(sessionKey) || asrInput == null) {
            return;
        }
        if (windowState == 8) {
            sessionKey = 0;
            asrInput.cancel();
            spaceSpeechPopup.setSpeechState(4);
        } else {
            spaceSpeechPopup.setSpeechState(1);
            asrInput.stopListening();
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        spaceSpeechPopup.setVolume(volume);
    }

    /**
     * The text goes to the popup, which commits or holds it, and the last result completes it and
     * closes the popup; but the whole utterance goes to the speech doutu mode first, which takes
     * its open command and, while it is on, everything said (held back until then).
     */
    @Override
    public void onResult(String text, boolean isLast) {
        sessionText.append(text);
        if (!isLast) {
            if (!getDoutuProcessor().isSpeechDoutuOpen()) {
                spaceSpeechPopup.appendSpeechText(text);
            }
            return;
        }
        if (getDoutuProcessor().handleInput(sessionText.toString(), 1, true)) {
            sessionKey = 0;
            spaceSpeechPopup.setSpeechState(4);
            return;
        }
        spaceSpeechPopup.appendSpeechText(text);
        sessionKey = 0;
        spaceSpeechPopup.setSpeechState(3);
        spaceSpeechPopup.setSpeechState(4);
    }

    /**
     * The session failed: the error's tip, and from level 3 on (a follow-up wanted) its dialog.
     */
    @Override
    public void onError(int errorCode) {
        sessionKey = 0;
        spaceSpeechPopup.setSpeechState(4);
        SpeechSettingController controller = getSettingController();
        controller.handleErrorCode(errorCode);
        imeShow.showToastTip(controller.getErrorMessage());
        if (controller.getErrorLevel() > 2) {
            controller.performErrorAction();
        }
    }

    /**
     * The speech error and setting dialogs, built on first use; the speech panel is told of them
     * and their display state is the floating keyboard.
     */
    public SpeechSettingController getSettingController() {
        if (settingController == null) {
            settingController = new SpeechSettingController(inputView.getContext(), assistService, imeShow,
                    decodeSession.getSkinConfig(), null, inputView, getSpeechPanel(), inputState::isFloatMode);
        }
        return settingController;
    }

    /**
     * The speech panel the other speech keys show, built on first use.
     */
    public SpeechPanel getSpeechPanel() {
        if (speechPanel == null) {
            speechPanel = new SpeechPanel(inputView.getContext(), this, asrInput, inputView, imeShow, inputController);
        }
        return speechPanel;
    }

    private SpeechDoutuProcessor getDoutuProcessor() {
        if (doutuProcessor == null) {
            SpaceSpeechDoutuSettings doutuSettings = new SpaceSpeechDoutuSettings(imeShow, inputState);
            doutuProcessor = new SpeechDoutuProcessor(inputView.getContext(), null, assistService, imeShow, inputView,
                    inputController, doutuSettings, inputState);
            doutuProcessor.setSearchSugControl(searchSugControl);
            doutuSettings.setProcessor(doutuProcessor);
        }
        return doutuProcessor;
    }

    public void restartSpeech(int reason) {
        if (sessionKey != 0) {
            startSpeech(sessionKey);
        }
    }

    /**
     * A recognition result: a waiting result is committed to the editor, and the session ends.
     */
    public void handleSpeechResult(SpeechResult result) {
        if (settingsStore != null && settingsStore.hasPendingResult()) {
            settingsStore.commitResult(inputView);
        }
        sessionKey = 0;
    }

    public void handleCandidateAction(int keyCode) {
        if (inputChannel != null) {
            inputChannel.input(keyCode, 33, -1);
        }
    }

    /**
     * A candidate was committed while speaking: the session's result is superseded.
     */
    public void onCandidateCommitted() {
        if (isSpaceSpeechKey(sessionKey) && asrInput != null) {
            asrInput.cancel();
            if (spaceSpeechPopup != null) {
                spaceSpeechPopup.setSpeechState(4);
            }
        }
        sessionKey = 0;
    }

    public void onLayout(int f1, int f2, int width, int height, int x, int y, int fid) {
    }

    public void pause() {
        paused = true;
        if (speechPanel != null) {
            speechPanel.onPause();
        }
    }

    public void resume() {
        paused = false;
        if (speechPanel != null) {
            speechPanel.onResume();
        }
    }

    public void release() {
        if (isSpaceSpeechKey(sessionKey) && asrInput != null) {
            asrInput.cancel();
        }
        if (speechPanel != null) {
            speechPanel.onRecordCancel();
        }
        sessionKey = 0;
    }
}
