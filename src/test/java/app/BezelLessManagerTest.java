/*
 * Starts the input method service on an editor, then changes pad system properties and the display
 * cutout and checks the bezel strategy's size and scale and the keyboard's key positions.
 * Properties are overridden through the shadow and their change callbacks fired by hand, so the
 * steps of override, measure and layout, then callback must stay in this order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.SystemProperties;
import android.view.DisplayCutout;

import android.app.Activity;
import android.widget.EditText;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.DisplayConfig;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.Consumer;

/** The service's bezel strategy follows the pad properties and the display cutout, and the keyboard is laid out inside the bezel when they change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BezelLessManagerTest {

    @Test
    public void padPropertiesAndCutoutSetTheBezelAndRelayout() {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = FlyIMETest.startOn(ime, editText);
        // The q key's position before any bezel is the baseline for the shift checked later.
        int qLeft = view.getKeyboard().findKey('q').getLeft();
        BezelLessStrategy bezel = ime.getBezelLessStrategy();
        // With no pad properties set, the strategy starts with no bezel and a scale of 1.
        assertFalse(bezel.isBezelLess());
        assertEquals(0, bezel.getBezelSize());
        assertEquals(1f, bezel.getScale(), 0f);

        // Portrait: the larger portrait pad is the bezel on each side.
        ShadowSystemProperties.override("ro.com.iflytek.inputmethod.pad_port_l", "30");
        ShadowSystemProperties.override("ro.com.iflytek.inputmethod.pad_port_r", "40");
        // The decor view is measured and laid out first, so a layout request made by the callback
        // shows in isLayoutRequested.
        ime.getDecorView().measure(0, 0);
        ime.getDecorView().layout(0, 0, 100, 100);
        // Fires the registered SystemProperties change callbacks so that the service rereads the
        // pad values.
        ReflectionHelpers.callStaticMethod(SystemProperties.class, "callChangeCallbacks");
        assertTrue(ime.getDecorView().isLayoutRequested());
        int width = DisplayUtils.getScreenWidth(ime);
        assertTrue(bezel.isBezelLess());
        assertEquals(40, bezel.getBezelSize());
        // The scale removes both bezels from the screen width; e.g. a width of 800 gives 1 -
        // 80/800 = 0.9.
        assertEquals(1f - 80f / width, bezel.getScale(), 1e-5f);
        // The keyboard is laid out again inside the bezel.
        FlyIMETest.layout(view);
        // The key moves right by exactly the 40-pixel bezel.
        assertEquals(qLeft + 40, view.getKeyboard().findKey('q').getLeft());

        // Landscape: a cutout deeper than the landscape pads sets the bezel.
        RuntimeEnvironment.setQualifiers("land");
        // The top inset of 90 is deeper than the landscape pad of 50 set below.
        final DisplayCutout cutout = new DisplayCutout(Insets.of(0, 90, 0, 0), null, new Rect(0, 0, 10, 90), null, null);
        ReflectionHelpers.callStaticMethod(ShadowDisplayManager.class, "changeDisplay",
                ClassParameter.from(int.class, 0),
                ClassParameter.from(Consumer.class, (Consumer<DisplayConfig>) config -> config.displayCutout = cutout));
        ShadowSystemProperties.override("ro.com.iflytek.inputmethod.pad_land_l", "50");
        ReflectionHelpers.callStaticMethod(SystemProperties.class, "callChangeCallbacks");
        // The 90-pixel cutout depth, not the 50-pixel landscape pad, becomes the bezel size.
        assertEquals(90, bezel.getBezelSize());
    }
}
