/*
 * Checks that FlyImeSettingsActivity, once only created, shows a splash whose first text reads
 * "输入法" and has started nothing. After the main looper runs the tasks already queued, it must have
 * started SettingActivity and be finishing.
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

import com.iflytek.inputmethod.setting.SettingActivity;

/** The settings entry shows the splash and then the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FlyImeSettingsTest {

    @Test
    public void showsSplashThenSettings() {
        FlyImeSettingsActivity activity = Robolectric.buildActivity(FlyImeSettingsActivity.class).create().get();
        // The splash is the first child of the content frame, and its own first child must be the
        // TextView, or the casts throw.
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("输入法", ((TextView) splash.getChildAt(0)).getText().toString());
        // Only create() has run, so the hand-off to settings must still be waiting on the main
        // looper at this point.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // idle() runs only tasks already due and does not advance the looper clock, so the
        // hand-off must not be posted with a delay for this to pass.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
