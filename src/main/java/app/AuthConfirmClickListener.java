package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * Confirm button of ImeOemChecker's consent dialog: stores the consent, so the dialog is not
 * shown again, then tells the listener.
 */
public class AuthConfirmClickListener implements DialogInterface.OnClickListener {

    private final OnOemDialogActionListener listener;

    public AuthConfirmClickListener(ImeOemChecker checker, OnOemDialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AssistSettings.setOemNotShowPromptDialog(true);
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
