package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * Back key or a touch outside ImeOemChecker's consent dialog: taken as a cancel, consent stays
 * pending.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final OnOemDialogActionListener listener;

    public DialogCancelListener(ImeOemChecker checker, OnOemDialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
