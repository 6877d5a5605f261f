package app;

import android.content.DialogInterface;

/**
 * The speech language dialog's cancel button: the dialog closes and the language stays.
 */
class LanguageCancelListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    LanguageCancelListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.onCancel(dialog);
    }
}
