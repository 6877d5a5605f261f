package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;

/**
 * The speech session the speech keys start: it keeps the editor, the result store and the space
 * speech popup, and commits each recognition result to the editor. FunctionKeyHandler builds it
 * on the first speech key. The engine (AsrInput) and its panel come with the speech feature.
 */
public class RecognitionHandler {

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
        if (inputChannel != null) {
            inputChannel.input(keyCode, 33, -1);
        }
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
        sessionKey = 0;
    }

    public void onLayout(int f1, int f2, int width, int height, int x, int y, int fid) {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        sessionKey = 0;
    }
}
