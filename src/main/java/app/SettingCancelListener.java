/*
 * Clears the controller's pending-change flag on cancel, then runs the controller's own cancel
 * handling.
 */
package app;

import android.content.DialogInterface;

/**
 * The speech settings dialog cancelled: its changes are dropped.
 */
class SettingCancelListener implements DialogInterface.OnCancelListener {
    final SpeechSettingController controller;

    SettingCancelListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reset before delegating, so the flag is false whatever onCancel does.
        controller.settingChanged = false;
        controller.onCancel(dialog);
    }
}
