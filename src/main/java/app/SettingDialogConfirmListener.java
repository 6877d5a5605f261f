/*
 * On confirm, applies the keyboard mode only if a setting changed, clears the flag, dismisses the
 * dialog and then runs the controller's cancel handling.
 */
package app;

import android.content.DialogInterface;

/**
 * The speech settings dialog's confirm button: the speech keyboard box is applied.
 */
class SettingDialogConfirmListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    SettingDialogConfirmListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (controller.settingChanged) {
            controller.applyKeyboardMode();
            // Cleared after applying, so a later confirm with no new changes applies nothing.
            controller.settingChanged = false;
        }
        dialog.dismiss();
        controller.onCancel(dialog);
    }
}
