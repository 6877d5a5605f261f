/*
 * Reports the offline speech update dialog's "not now" button to the controller and does nothing
 * else.
 */
package app;

import android.content.DialogInterface;

/**
 * The offline speech update dialog's "not now" button.
 */
class OfflineUpdateCancelListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    OfflineUpdateCancelListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm and dismiss listeners end with this same call.
        controller.onCancel(dialog);
    }
}
