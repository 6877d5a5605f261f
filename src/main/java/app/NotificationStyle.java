package app;

import android.widget.RemoteViews;

/**
 * A notification's own look: the views it puts in place of the standard content, big and
 * heads-up views; null keeps the standard one. NotificationViewBuilder applies it.
 */
public abstract class NotificationStyle {

    public RemoteViews makeContentView(NotificationBuilderCompat builder) {
        return null;
    }

    public RemoteViews makeBigContentView(NotificationBuilderCompat builder) {
        return null;
    }

    public RemoteViews makeHeadsUpContentView(NotificationBuilderCompat builder) {
        return null;
    }
}
