/*
 * Builds one notification action from a NotificationActionData, with its remote inputs and extras,
 * and appends it to the given Notification.Builder; the class needs API level N or higher.
 */
package app;

import android.app.Notification;
import android.app.RemoteInput;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.N)
class NotificationHelper {
    public static void addNotificationAction(Notification.Builder builder,
            NotificationActionData data) {
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                data.getIcon(), data.getTitle(), data.getActionIntent());
        if (data.getRemoteInputs() != null) {
            // Remote inputs are converted by RemoteInputHelper before being attached to the
            // action.
            RemoteInput[] inputArray = RemoteInputHelper.toRemoteInputs(data.getRemoteInputs());
            for (RemoteInput ri : inputArray) {
                actionBuilder.addRemoteInput(ri);
            }
        }

        Bundle extras;
        if (data.getExtras() != null) {
            // Copying into a new Bundle keeps the flag written below out of the bundle held by
            // data.
            extras = new Bundle(data.getExtras());
        } else {
            extras = new Bundle();
        }
        // The flag is set both as an extra and on the action builder.
        extras.putBoolean("android.support.allowGeneratedReplies", data.getAllowGeneratedReplies());
        actionBuilder.setAllowGeneratedReplies(data.getAllowGeneratedReplies());
        actionBuilder.addExtras(extras);
        builder.addAction(actionBuilder.build());
    }
}
