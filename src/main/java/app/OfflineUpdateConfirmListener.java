package app;

import android.content.DialogInterface;

/**
 * The offline speech update dialog's "look" button: the speech settings page, where the offline engine is updated.
 */
class OfflineUpdateConfirmListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    OfflineUpdateConfirmListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.openSpeechSettings();
        controller.onCancel(dialog);
    }
}
