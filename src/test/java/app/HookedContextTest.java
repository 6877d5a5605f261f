package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.iflytek.inputmethod.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An activity started through HookedContext passes the framework's hook, which FlyApp's
 * config arms with its activity blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class HookedContextTest {

    @Test
    public void startActivityGoesThroughTheHook() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        HookedContext context = new HookedContext(app);

        Intent intent = new Intent(app, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

        // the hook drops an intent whose data is on the blacklist
        Intent blocked = new Intent(Intent.ACTION_VIEW, Uri.parse("kymv_diy://record"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(blocked, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
