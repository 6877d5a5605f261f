package app;

import android.app.Dialog;
import android.view.View;

/**
 * The speech settings dialog's "more" row: the speech settings page, and the dialog closes.
 */
class MoreItemClickListener implements View.OnClickListener {
    final SpeechSettingController controller;
    final Dialog dialog;

    MoreItemClickListener(SpeechSettingController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        controller.openSpeechSettings();
        dialog.dismiss();
        controller.onCancel(dialog);
    }
}
