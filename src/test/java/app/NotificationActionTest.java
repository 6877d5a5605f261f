/*
 * Builds one NotificationActionData carrying a PendingIntent and one remote input, adds it to two
 * separate builders, one through each helper, and checks both built notifications in the same
 * loop. The platform's own allow-generated-replies flag is checked on the helper's result alone.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A notification action with reply fields, added through NotificationHelper (API 24 and up) and
 * NotificationActionCompat (API 20 and up).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionTest {

    @Test
    public void bothHelpersCarryTheActionsIntentAndRemoteInputs() {
        Context context = RuntimeEnvironment.getApplication();
        // The later assertSame needs this exact PendingIntent object on both built actions.
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent("reply"), PendingIntent.FLAG_IMMUTABLE);
        // Result key, label and the two choices that each built RemoteInput must report.
        ActionRemoteInput input = new ActionRemoteInput("text", "Reply", new CharSequence[] {"yes", "no"}, true, null);
        NotificationActionData action = NotificationAction.CREATOR.build(android.R.drawable.ic_menu_send, "Reply",
                reply, null, new ActionRemoteInput[] {input}, null, true);

        Notification.Builder helperBuilder = new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_menu_send);
        NotificationHelper.addNotificationAction(helperBuilder, action);
        Notification.Builder compatBuilder = new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_menu_send);
        NotificationActionCompat.addAction(compatBuilder, action);

        // Both notifications face the same checks, so either helper dropping the intent, title or
        // remote input fails here.
        for (Notification notification : new Notification[] {helperBuilder.build(), compatBuilder.build()}) {
            Notification.Action built = notification.actions[0];
            assertSame(reply, built.actionIntent);
            assertEquals("Reply", built.title.toString());
            RemoteInput remoteInput = built.getRemoteInputs()[0];
            assertEquals("text", remoteInput.getResultKey());
            assertEquals("Reply", remoteInput.getLabel().toString());
            assertArrayEquals(new CharSequence[] {"yes", "no"}, remoteInput.getChoices());
            assertTrue(remoteInput.getAllowFreeFormInput());
            // Both helpers are expected to set the support-library extra for generated replies.
            assertTrue(built.getExtras().getBoolean("android.support.allowGeneratedReplies"));
        }
        // A fresh build from the helper's builder; the compat builder's action is not checked for
        // the platform flag.
        assertTrue(helperBuilder.build().actions[0].getAllowGeneratedReplies());
    }
}
