/*
 * Copies a NotificationActionData into a platform Notification.Action and adds it to the builder,
 * carrying over its icon, title, intent, remote inputs and extras.
 */
package app;

import android.app.Notification;
import android.app.RemoteInput;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

@RequiresApi(20)
class NotificationActionCompat {

    public static void addAction(Notification.Builder builder, NotificationActionData action) {
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                action.getIcon(),
                action.getTitle(),
                action.getActionIntent());

        // Remote inputs are optional; when they are null, none are attached.
        if (action.getRemoteInputs() != null) {
            RemoteInput[] inputs = RemoteInputHelper.toRemoteInputs(action.getRemoteInputs());
            for (RemoteInput input : inputs) {
                actionBuilder.addRemoteInput(input);
            }
        }
        Bundle bundle;
        if (action.getExtras() != null) {
            // Extras go into a new Bundle, so the allow-generated-replies flag is not written into
            // the caller's bundle.
            bundle = new Bundle(action.getExtras());
        } else {
            bundle = new Bundle();
        }
        bundle.putBoolean("android.support.allowGeneratedReplies",
                action.getAllowGeneratedReplies());
        actionBuilder.addExtras(bundle);
        builder.addAction(actionBuilder.build());
    }
}
