package app;

import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * The consent dialog shown over the keyboard by ImeOemChecker.createOemDialogForInputView: it only
 * asks; either answer closes it and the checker lets go of it.
 */
public class InputViewDismissCallback implements OnOemDialogActionListener {

    private final ImeOemChecker checker;

    public InputViewDismissCallback(ImeOemChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onConfirm() {
        checker.mDialog = null;
    }

    @Override
    public void onCancel() {
        checker.mDialog = null;
    }
}
