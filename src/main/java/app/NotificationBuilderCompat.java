package app;

import android.app.Notification;

/**
 * The platform builder a notification is made with, as NotificationViewBuilder and the styles see
 * it.
 */
public class NotificationBuilderCompat {
    private final Notification.Builder builder;

    NotificationBuilderCompat(Notification.Builder builder) {
        this.builder = builder;
    }

    public Notification.Builder getBuilder() {
        return builder;
    }

    public Notification build() {
        return builder.build();
    }
}
