/*
 * Runs a real FlyIME service under Robolectric on an editor that reports a game package, gives it
 * a window token and shows its window before pressing key code -1367 through FlyIMETest. The guide
 * is reached by reflection through the private floatKeyboardController and gameKeyboardGuide
 * fields, so renaming either breaks the test. Each idle of the main looper lets posted work run
 * before the next check.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game keyboard's one-time guide: the first -1367 in a game shows it over the
 * keyboard; a touch outside leaves it open, its button closes it; turning the game keyboard off
 * and on again doesn't show it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class GameKeyboardGuideTest {

    @Test
    public void firstGameKeyboardShowsTheGuideWhichOnlyItsButtonCloses() {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText, "com.tencent.tmgp.sgame");
        FlyIMETest.giveWindowToken(ime);
        // The token is given before showWindow; the idle then runs the work the show posted,
        // before any key is pressed.
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();

        FlyIMETest.press(ime, -1367);
        Object controller = ReflectionHelpers.getField(ime, "floatKeyboardController");
        GameKeyboardGuideView guide = ReflectionHelpers.getField(controller, "gameKeyboardGuide");
        assertTrue(guide.isShowing());

        View root = guide.guideView.getRootView();
        long now = SystemClock.uptimeMillis();
        // A touch at -50,-50 lies outside the root; idling afterwards lets any posted dismissal
        // run, so a delayed close would also fail the check.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, -50, -50, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isShowing());

        guide.guideView.findViewById(ResourceIds.game_keyboard_guide_know_btn).performClick();
        assertFalse(guide.isShowing());

        FlyIMETest.press(ime, -1367);
        FlyIMETest.press(ime, -1367);
        // assertSame shows the controller kept the same guide object, so no fresh guide was made
        // to be shown again.
        assertSame(guide, ReflectionHelpers.getField(controller, "gameKeyboardGuide"));
        assertFalse(guide.isShowing());
    }
}
