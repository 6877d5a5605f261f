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

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.setting.SettingActivity;

import java.time.Duration;

/** Job 2: the launcher entry shows the splash, goes on to settings and clears the icon badge. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void showsSplashThenSettingsAndClearsAPendingBadge() {
        AssistSettings.setNotifyBadgeNumber(3);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(0, AssistSettings.getNotifyBadgeNumber());

        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("讯飞输入法", ((TextView) splash.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // with no badge count the stored count is left as it is
        AssistSettings.setNotifyBadgeNumber(0);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(0, AssistSettings.getNotifyBadgeNumber());
    }
}
