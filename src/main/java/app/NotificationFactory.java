/*
 * Builds a platform notification from a configuration and a view builder.
 */
package app;

import android.app.Notification;

interface NotificationFactory
{
    Notification create(NotificationConfig conf, NotificationViewBuilder builder);
}
