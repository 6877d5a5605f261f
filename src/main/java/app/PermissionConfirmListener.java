/*
 * Sends the user from the record permission dialog to this app's page in system settings, then
 * reports the dialog closed to the controller.
 */
package app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The record permission dialog's button: the app's page in the system settings, where recording is allowed.
 */
class PermissionConfirmListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    PermissionConfirmListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", controller.context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controller.context.startActivity(intent);
        controller.onCancel(dialog);
    }
}
