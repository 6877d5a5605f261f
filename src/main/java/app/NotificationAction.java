/*
 * Holds a notification action's icon, title, intent, extras, two remote input arrays and a
 * generated-replies flag, all set by the package-private constructor. The interface getters return
 * the stored values directly. The two RemoteInputData getters go through the typed array getters,
 * so overriding those changes both.
 */
package app;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

public class NotificationAction extends NotificationActionData {
    public PendingIntent actionIntent;
    public int icon;
    Bundle extras;
    public CharSequence title;
    /**
     * The constructor stores both input arrays without checks, so either one may be null.
     */
    private ActionRemoteInput[] remoteInputs;
    private ActionRemoteInput[] dataOnlyRemoteInputs;
    private boolean allowGeneratedReplies;
    /**
     * One static DefaultActionCreator, marked for use only within the library group.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final ActionCreator CREATOR = new DefaultActionCreator();

    /**
     * The arrays and extras are stored by reference, so later changes made by the caller show
     * through the getters.
     */
    NotificationAction(int icon, CharSequence title, PendingIntent actionIntent, Bundle extras,
            ActionRemoteInput[] remoteInputs, ActionRemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.dataOnlyRemoteInputs = dataOnlyRemoteInputs;
        this.allowGeneratedReplies = allowGeneratedReplies;
    }

    @Override
    public RemoteInputData[] getDataOnlyRemoteInputs() {
        return getDataOnlyRemoteInputArray();
    }

    @Override
    public RemoteInputData[] getRemoteInputs() {
        return getRemoteInputArray();
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public PendingIntent getActionIntent() {
        return actionIntent;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public boolean getAllowGeneratedReplies() {
        return allowGeneratedReplies;
    }

    public ActionRemoteInput[] getRemoteInputArray() {
        return remoteInputs;
    }

    public ActionRemoteInput[] getDataOnlyRemoteInputArray() {
        return dataOnlyRemoteInputs;
    }
}
