/*
 * Checks that a completed share is announced across the app. QqShareListener is built on a created
 * activity with null as its second argument and gets onComplete(null). The test then reads the
 * broadcasts Robolectric recorded on the application: exactly one must go out, with action
 * action_share_success and the expected package name in its share_package_name extra.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QqShareListenerTest {

    @Test
    public void completedShareBroadcastsSuccessWithQqPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        new QqShareListener(activity, null).onComplete(null);

        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("action_share_success", sent.get(0).getAction());
        assertEquals("com.tencent.mobileqq", sent.get(0).getStringExtra("share_package_name"));
    }
}
