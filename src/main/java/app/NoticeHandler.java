package app;

import android.content.Context;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The keyboard's notices as the function keys act on them: notices wait by id with their type;
 * opening a noticed page clears the notices of its type, a notice key clears its notice, and the
 * notice views on the candidate bar refresh after each change. FunctionKeyHandler makes it on
 * first use.
 */
public class NoticeHandler {

    private final Context context;
    private final FunctionKeyHandler owner;
    private IImeShow imeShow;
    private AssistProcessService assistService;
    private InputController inputController;
    /**
     * Notice id to notice type.
     */
    private final SparseIntArray pending = new SparseIntArray();

    public NoticeHandler(Context context, IImeShow imeShow, AssistProcessService assistService,
                         InputController inputController, FunctionKeyHandler owner) {
        this.context = context;
        this.imeShow = imeShow;
        this.assistService = assistService;
        this.inputController = inputController;
        this.owner = owner;
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setInputController(InputController inputController) {
        this.inputController = inputController;
    }

    /**
     * A notice arrives (or replaces the one with its id).
     */
    public void addNotice(int id, int type) {
        pending.put(id, type);
        refresh();
    }

    public boolean hasPendingNotice() {
        return pending.size() > 0;
    }

    public void clearNotice(int type) {
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (pending.valueAt(i) == type) {
                pending.removeAt(i);
            }
        }
        refresh();
    }

    public void clearNoticeById(int id) {
        pending.delete(id);
        refresh();
    }

    /**
     * A notice key: data, when an Integer, is the id of the notice acted on, which is then done.
     */
    public void handleAction(int keyCode, Object data) {
        if (data instanceof Integer) {
            clearNoticeById((Integer) data);
        }
    }

    private void refresh() {
        if (inputController != null) {
            inputController.refresh(32, null);
        }
    }

    public void release() {
        pending.clear();
    }

    public void destroy() {
        pending.clear();
        imeShow = null;
        inputController = null;
    }
}
