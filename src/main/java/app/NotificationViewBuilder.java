/*
 * Turns a NotificationBuilderCompat into a Notification and attaches custom RemoteViews from the
 * config. The style's content view wins over config.contentView. Big and heads-up views come only
 * from the style; they are set only on API 16 and 21 or later respectively, and only when the
 * style returns one.
 */
package app;

import android.app.Notification;
import android.os.Build;
import android.support.annotation.RestrictTo;
import android.widget.RemoteViews;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NotificationViewBuilder {
    protected NotificationViewBuilder() {
    }

    /**
     * When the style returns null for a view, whatever builder.build() produced for that slot
     * stays in place.
     */
    public Notification buildNotification(NotificationConfig config, NotificationBuilderCompat builder) {
        RemoteViews contentRemoteViews = null;
        if (config.style != null) {
            contentRemoteViews = config.style.makeContentView(builder);
        }
        Notification notification = builder.build();
        if (contentRemoteViews != null) {
            notification.contentView = contentRemoteViews;
        } else if (config.contentView != null) {
            notification.contentView = config.contentView;
        }
        if (Build.VERSION.SDK_INT >= 16 && config.style != null) {
            RemoteViews bigContentRemoteView = config.style.makeBigContentView(builder);
            if (bigContentRemoteView != null) {
                notification.bigContentView = bigContentRemoteView;
            }
        }
        if (Build.VERSION.SDK_INT >= 21 && config.style != null) {
            RemoteViews headUpRemoteView = config.style.makeHeadsUpContentView(builder);
            if (headUpRemoteView != null) {
                notification.headsUpContentView = headUpRemoteView;
            }
        }
        return notification;
    }
}
