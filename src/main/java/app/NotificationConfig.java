package app;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * What a notification shows and does, filled by its poster (the version update's download
 * notice) and turned into a Notification by DefaultNotificationFactory.
 */
public class NotificationConfig {
    public final Context context;
    public final String channelId;
    public int smallIcon;
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public boolean autoCancel;
    public RemoteViews contentView;
    public NotificationStyle style;
    public final List<NotificationActionData> actions = new ArrayList<>();

    public NotificationConfig(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }
}
