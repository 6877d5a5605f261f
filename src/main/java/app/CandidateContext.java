package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * What a candidate menu works with: the editor bridge, the dialog host, the decoder and its
 * session, the assist service and the contacts. FunctionKeyHandler builds one for its pinyin tip.
 */
public class CandidateContext {

    private final ClipBoardSettings inputView;
    private final IImeShow imeShow;
    private final SmartDecode smartDecode;
    private final DecodeSession decodeSession;
    private final AssistProcessService assistService;
    private final IRemoteContactManager contactManager;

    public CandidateContext(ClipBoardSettings inputView, IImeShow imeShow, SmartDecode smartDecode,
                            DecodeSession decodeSession, AssistProcessService assistService,
                            IRemoteContactManager contactManager) {
        this.inputView = inputView;
        this.imeShow = imeShow;
        this.smartDecode = smartDecode;
        this.decodeSession = decodeSession;
        this.assistService = assistService;
        this.contactManager = contactManager;
    }

    IImeShow getImeShow() {
        return imeShow;
    }
}
