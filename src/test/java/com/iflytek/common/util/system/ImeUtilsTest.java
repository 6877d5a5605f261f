/*
 * Checks ImeUtils.getOurInputMethodState against Robolectric's shadow of InputMethodManager and
 * the secure DEFAULT_INPUT_METHOD setting, changing one input at a time so that the three states
 * are reached in turn.
 */
package com.iflytek.common.util.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImeUtilsTest {

    /**
     * The settings entry picks its start page by this state: 0 not enabled, 1 enabled only, 2 the
     * current input method.
     */
    @Test
    public void stateFollowsTheEnabledListAndTheCurrentInputMethod() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        String ours = app.getPackageName();
        // One input method comes from a foreign package and one from the app's own package, so the
        // enabled list can be switched between leaving ours out and taking it in.
        InputMethodInfo other = new InputMethodInfo("com.example.keyboard", "com.example.keyboard.Ime", "Other", null);
        InputMethodInfo ourIme = new InputMethodInfo(ours, "com.iflytek.inputmethod.FlyIME", "Ours", null);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(other));
        // The current input method is stored as a package/class string; it names the other
        // keyboard here, so the state stays at 1 once ours is enabled.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.keyboard/.Ime");
        assertEquals(0, ImeUtils.getOurInputMethodState(app));

        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(other, ourIme));
        assertEquals(1, ImeUtils.getOurInputMethodState(app));

        // Naming our package and service class as the default while ours stays enabled is what
        // moves the state to 2.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours + "/com.iflytek.inputmethod.FlyIME");
        assertEquals(2, ImeUtils.getOurInputMethodState(app));
    }
}
