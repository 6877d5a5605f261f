/*
 * Reports an offline speech update dialog that was cancelled, not answered by a button, to the
 * controller.
 */
package app;

import android.content.DialogInterface;

/**
 * The offline speech update dialog cancelled.
 */
class OfflineUpdateDismissListener implements DialogInterface.OnCancelListener {
    final SpeechSettingController controller;

    OfflineUpdateDismissListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This is the same report the buttons make.
        controller.onCancel(dialog);
    }
}
