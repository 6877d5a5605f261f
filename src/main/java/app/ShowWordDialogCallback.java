package app;

import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.IshowWordDialog;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * ImeOemChecker.handleShowWordDialog's answer to the consent dialog: the word dialog is shown once
 * the user agrees, and not on a cancel.
 */
public class ShowWordDialogCallback implements OnOemDialogActionListener {

    private final IshowWordDialog dialog;

    private final String token;

    private final boolean showFlag;

    public ShowWordDialogCallback(ImeOemChecker checker, IshowWordDialog dialog, String token, boolean showFlag) {
        this.dialog = dialog;
        this.token = token;
        this.showFlag = showFlag;
    }

    @Override
    public void onConfirm() {
        dialog.showWordDialog(token, showFlag);
    }

    @Override
    public void onCancel() {
    }
}
