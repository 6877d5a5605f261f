package app;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * What a notification action carries: icon, title, the intent it fires, extras, the reply fields
 * it asks for and whether the system may suggest replies. NotificationHelper and
 * NotificationActionCompat add it to a Notification.Builder; NotificationAction holds it.
 */
public abstract class NotificationActionData {

    public abstract int getIcon();

    public abstract CharSequence getTitle();

    public abstract PendingIntent getActionIntent();

    public abstract Bundle getExtras();

    public abstract RemoteInputData[] getRemoteInputs();

    public abstract RemoteInputData[] getDataOnlyRemoteInputs();

    public abstract boolean getAllowGeneratedReplies();
}
