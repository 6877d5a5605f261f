package app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Makes a Notification from a NotificationConfig: the platform builder with the config's texts,
 * intent and actions (through NotificationHelper on API 24 and up, NotificationActionCompat
 * below), then NotificationViewBuilder's views. The version update posts its download notice
 * with it.
 */
public class DefaultNotificationFactory implements NotificationFactory {

    /**
     * Builds the notification of the config, making its channel first where channels exist.
     */
    public static Notification build(NotificationConfig config) {
        return new DefaultNotificationFactory().create(config, new NotificationViewBuilder());
    }

    @Override
    public Notification create(NotificationConfig conf, NotificationViewBuilder viewBuilder) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) conf.context.getSystemService(
                    android.content.Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(conf.channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(conf.channelId, conf.title,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(conf.context, conf.channelId);
        } else {
            builder = new Notification.Builder(conf.context);
        }
        builder.setSmallIcon(conf.smallIcon)
                .setContentTitle(conf.title)
                .setContentText(conf.text)
                .setContentIntent(conf.contentIntent)
                .setAutoCancel(conf.autoCancel);
        for (NotificationActionData action : conf.actions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationHelper.addNotificationAction(builder, action);
            } else {
                NotificationActionCompat.addAction(builder, action);
            }
        }
        return viewBuilder.buildNotification(conf, new NotificationBuilderCompat(builder));
    }
}
