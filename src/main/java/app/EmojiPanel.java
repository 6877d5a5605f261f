package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The emoji panel's keys: an emoji key (-1) commits the emoji chosen on the candidate bar; other
 * keys are not the panel's (false). FunctionKeyHandler builds it on first use.
 */
public class EmojiPanel {

    private final Context context;
    private final IImeShow imeShow;
    private final InputController inputController;
    private final DecodeSession decodeSession;
    private AssistProcessService assistService;

    public EmojiPanel(Context context, IImeShow imeShow, InputController inputController, DecodeSession decodeSession) {
        this.context = context;
        this.imeShow = imeShow;
        this.inputController = inputController;
        this.decodeSession = decodeSession;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public boolean handleKey(int keyCode, String extra, Object data) {
        switch (keyCode) {
            case -1:
                return inputController.commitSelectedCandidate();
            default:
                return false;
        }
    }
}
