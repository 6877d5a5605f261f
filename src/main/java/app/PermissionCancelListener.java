package app;

import android.content.DialogInterface;

/**
 * The record permission dialog cancelled: only its dismissal is reported.
 */
class PermissionCancelListener implements DialogInterface.OnCancelListener {
    final SpeechSettingController controller;

    PermissionCancelListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.onCancel(dialog);
    }
}
