/*
 * Follows LauncherActivity from a full setup with a stored badge count of 3. The count is reset to
 * 0 and exactly one broadcast goes out, carrying count 0 and the launcher's class name. The splash
 * text shows, nothing is started within the first 1000 ms of looper time, and by 1500 ms
 * SettingActivity has been started and the launcher is finishing. A second launch with the count
 * already 0 sends no broadcast.
 */
package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.setting.SettingActivity;

import java.time.Duration;
import java.util.List;

/** The launcher entry shows the splash, goes on to settings and clears the icon badge. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void showsSplashThenSettingsAndClearsAPendingBadge() {
        AssistSettings.setNotifyBadgeNumber(3);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(0, AssistSettings.getNotifyBadgeNumber());
        // getBroadcastIntents lists every broadcast sent through the application so far, so the
        // same list is read again after the second launch.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        // The default of -1 makes a missing badge_count extra fail rather than pass as 0.
        assertEquals(0, broadcasts.get(0).getIntExtra("badge_count", -1));
        assertEquals(LauncherActivity.class.getName(), broadcasts.get(0).getStringExtra("badge_count_class_name"));

        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("输入法", ((TextView) splash.getChildAt(0)).getText().toString());
        // idleFor advances the looper clock and runs whatever comes due. At 1000 ms the splash is
        // still waiting, so the delayed start lies beyond that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A further 500 ms, 1500 ms in all, brings the delayed start to settings due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // with no badge count the badge and the stored count are left as they are
        AssistSettings.setNotifyBadgeNumber(0);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(0, AssistSettings.getNotifyBadgeNumber());
        // The list still holds only the first launch's broadcast, so this launch sent none.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
