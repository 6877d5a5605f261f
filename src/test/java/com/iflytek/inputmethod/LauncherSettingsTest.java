/*
 * Launches LauncherSettingsActivity twice and reads the extras on the SettingActivity intent it
 * starts. The source type is 11008 both times. The view type is 512 while no input-method setting
 * is written, and 2048 once this app's FlyIME is both the enabled and the default input method.
 */
package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.iflytek.inputmethod.setting.SettingActivity;

/** The settings shortcut opens settings from 11008, as 2048 with our IME current, else 512. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsTest {

    /**
     * Sets the activity up fully, runs the queued main-looper tasks, then checks that it finished
     * after starting SettingActivity with source type 11008. A missing extra reads as the default
     * 0 and fails the check.
     */
    private static Intent launch() {
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11008, next.getIntExtra("launch_view_from_type", 0));
        return next;
    }

    @Test
    public void launchesSettingsWithEntryTypeByImeState() {
        assertEquals(512, launch().getIntExtra("launch_view_type", 0));

        // The ID takes the package/class form, with this application's package name in front of
        // the FlyIME class name.
        String ourIme = RuntimeEnvironment.getApplication().getPackageName() + "/com.iflytek.inputmethod.FlyIME";
        // The enabled list and the default are both set to the same single ID before the second
        // launch.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_INPUT_METHODS, ourIme);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, ourIme);
        assertEquals(2048, launch().getIntExtra("launch_view_type", 0));
    }
}
