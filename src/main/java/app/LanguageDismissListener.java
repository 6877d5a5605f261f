package app;

import android.content.DialogInterface;

/**
 * The speech language dialog cancelled (back, a touch outside): the language stays.
 */
class LanguageDismissListener implements DialogInterface.OnCancelListener {
    final SpeechSettingController controller;

    LanguageDismissListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.onCancel(dialog);
    }
}
