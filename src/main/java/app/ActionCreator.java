/*
 * Declares one factory method that turns an action's icon, title, intent, extras and both
 * reply-input sets into NotificationActionData.
 */
package app;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Makes notification actions (NotificationAction.CREATOR).
 */
public interface ActionCreator {

    NotificationActionData build(int icon, CharSequence title, PendingIntent actionIntent, Bundle extras,
            ActionRemoteInput[] remoteInputs, ActionRemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies);
}
