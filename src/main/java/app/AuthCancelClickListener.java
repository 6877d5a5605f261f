package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * Cancel button of ImeOemChecker's consent dialog: consent stays pending and the listener is told.
 */
public class AuthCancelClickListener implements DialogInterface.OnClickListener {

    private final OnOemDialogActionListener listener;

    public AuthCancelClickListener(ImeOemChecker checker, OnOemDialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
