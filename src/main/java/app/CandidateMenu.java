package app;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The menu of a candidate on the candidate bar; the pinyin tip key shows the decoder's pinyin tip
 * through it, as a dialog over the keyboard.
 */
public class CandidateMenu {

    private final Context context;
    private final ImeStatusController inputState;
    private final CandidateContext candidateContext;

    public CandidateMenu(Context context, ImeStatusController inputState, CandidateContext candidateContext) {
        this.context = context;
        this.inputState = inputState;
        this.candidateContext = candidateContext;
    }

    /**
     * Shows the tip for the candidate at position (-1: the composition as a whole). False when
     * there is no keyboard window to show it over.
     */
    public boolean showTip(int position, String tip) {
        IImeShow imeShow = candidateContext.getImeShow();
        if (imeShow == null || tip == null) {
            return false;
        }
        Dialog dialog = DialogUtils.createAlertDialog(context, null, tip, null,
                context.getString(R.string.candidate_text_tip_confirm));
        return imeShow.showDialog(dialog, true);
    }
}
