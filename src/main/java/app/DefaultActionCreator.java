/*
 * Builds the notification actions of ActionCreator: every argument of build goes unchanged into a
 * new NotificationAction, which is returned as NotificationActionData.
 */
package app;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * NotificationAction's creator: the actions it makes are NotificationActions.
 */
class DefaultActionCreator implements ActionCreator {

    @Override
    public NotificationActionData build(int icon, CharSequence title, PendingIntent actionIntent, Bundle extras,
            ActionRemoteInput[] remoteInputs, ActionRemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies) {
        return new NotificationAction(icon, title, actionIntent, extras, remoteInputs, dataOnlyRemoteInputs,
                allowGeneratedReplies);
    }
}
