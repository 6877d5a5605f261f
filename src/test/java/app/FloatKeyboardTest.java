/*
 * Checks the floating keyboard that key -1367 turns on: its drag handle, where a drag moves it and
 * what position and size it stores, which touches reach it, when the handle fades, and the overlay
 * that resizes it and sets its alpha. The qualifiers fix a portrait xxhdpi screen, so the pixel
 * amounts in the assertions repeat from run to run. Each test builds the service with start,
 * reaches the floating container as the input view's parent through floatView, and drives the
 * handles with raw touch events. A restart is finishing input, destroying the service and starting
 * a new one, and the stored settings must survive it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.EditText;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.FloatDragButton;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The floating keyboard: the game keyboard key floats the running keyboard and shows its
 * drag handle; dragging the handle moves it and stores where it went, which a restarted keyboard
 * takes again; only the floating keyboard takes touches; the handle fades after 5 s idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class FloatKeyboardTest {

    /**
     * Runs before each test so the settings the floating keyboard reads and writes are open.
     */
    @Before
    public void openConfig() {
        FlyIMETest.openConfig();
    }

    @Test
    public void floatsDragsStaysAfterRestartTouchesOnlyItselfAndFades() {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = start(editText);
        View floatView = floatView(ime);
        FloatDragButton handle = floatView.findViewById(R.id.float_drag_button);
        // Before the key is pressed the keyboard is docked and its handle hidden.
        assertEquals(View.GONE, handle.getVisibility());

        FlyIMETest.press(ime, -1367);
        assertEquals(View.VISIBLE, handle.getVisibility());
        int[] before = locationOf(floatView);
        // The stored vertical position, a fraction of the screen height as the later check shows.
        float storedBefore = new FloatSettings().getPortFloatPosition().second;

        long t = SystemClock.uptimeMillis();
        // A drag straight up: down at y 1000, moves to 800 then 700, up at 700, so the handle
        // travels 300 px while x stays at 500.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 800, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 700, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 700, 0));
        ShadowLooper.idleMainLooper();
        int[] after = locationOf(floatView);
        // The container follows the handle one for one, its top 300 px higher.
        assertEquals(before[1] - 300, after[1]);
        Pair<Float, Float> stored = new FloatSettings().getPortFloatPosition();
        // The stored value drops by the drag over the screen height; e.g. 300 px over a 1920 px
        // screen lowers it by 0.15625, with 0.001 allowed.
        assertEquals(storedBefore - 300f / PhoneInfoUtils.getScreenHeight(ime), stored.second, 0.001f);

        // Touches reach the floating keyboard alone, and the app behind keeps the whole window.
        InputMethodService.Insets insets = new InputMethodService.Insets();
        // Asks the service for its insets as the system would.
        ime.onComputeInsets(insets);
        Rect touchable = insets.touchableRegion.getBounds();
        // The touchable region is exactly the container's bounds in window coordinates, so touches
        // elsewhere reach the app.
        assertEquals(new Rect(after[0], after[1], after[0] + floatView.getWidth(), after[1] + floatView.getHeight()), touchable);
        // A content top inset equal to the whole window height means the app behind keeps its full
        // size.
        assertEquals(floatView.getRootView().getHeight(), insets.contentTopInsets);

        // After 4 s of idle time the handle is still fully opaque; one more second, 5 s in all,
        // fades it to alpha 85.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(255, handle.getImageAlpha());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(85, handle.getImageAlpha());

        ime.onFinishInput();
        ime.onDestroy();
        FlyIME restarted = start(editText);
        // The new service lays the container out at the stored position, so its top matches where
        // the drag left it.
        assertEquals(after[1], locationOf(floatView(restarted))[1]);
    }

    /**
     * From the running keyboard, a click on the floating keyboard's handle opens the adjust
     * overlay over it; its alpha button steps the skin's keyboard alpha, a handle drag stores the
     * new width, and done closes it.
     */
    @Test
    public void handleClickOpensTheAdjustOverlayWhoseButtonsReachTheKeyboard() {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = start(editText);
        FlyIMETest.press(ime, -1367);
        View floatView = floatView(ime);
        // A click on the handle, unlike a drag, opens the adjust popup held by the service's float
        // controller.
        floatView.findViewById(R.id.float_drag_button).performClick();
        ShadowLooper.idleMainLooper();
        Object popup = ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "floatKeyboardController"), "floatPopup");
        PopupWindow window = ReflectionHelpers.getField(popup, "popupWindow");
        assertTrue(window.isShowing());
        View overlay = window.getContentView();

        FloatSettings settings = new FloatSettings();
        // Buttons are found by their visible text; the alpha button sets the current skin's stored
        // keyboard alpha, here 255.
        find(overlay, v -> v instanceof TextView
                && ime.getString(R.string.game_keyboard_adjust_alpha).equals(((TextView) v).getText().toString())).performClick();
        assertEquals(255, settings.getKeyboardAlpha(settings.getCurrentSkinId()));

        // Resize handles carry a ResizeEdge tag, which find matches by identity.
        View right = find(overlay, v -> v.getTag() == ResizeEdge.RIGHT);
        int width = floatView.getWidth();
        long t = SystemClock.uptimeMillis();
        // Drags the right handle from the container's right edge 200 px to the left.
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width, 1000, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, width - 200, 1000, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, width - 200, 1000, 0));
        // The stored width is the relative change in percent divided by 3: with a 1080 px width,
        // (880 / 1080 - 1) * 100 / 3 is about -6.17.
        assertEquals(((width - 200f) / width - 1) * 100 / 3, Settings.getPortFloatKeyboardWidth(), 0.01f);

        find(overlay, v -> v instanceof TextView
                && ime.getString(R.string.game_keyboard_adjust_complete).equals(((TextView) v).getText().toString())).performClick();
        // Done closes the popup window.
        assertFalse(window.isShowing());
    }

    /**
     * The width: a right handle drag past the minimum narrows the keyboard on screen to
     * the minimum, half the screen; the bottom handle sets the keys' height; a restarted keyboard
     * keeps both; landscape keeps its own width.
     */
    @Test
    public void handleDragNarrowsTheKeyboardToItsMinimumWhichARestartKeeps() {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = start(editText);
        FlyIMETest.press(ime, -1367);
        View floatView = floatView(ime);
        // Docked at the start, the container spans the screen, so its width stands for the screen
        // width.
        int screenWidth = floatView.getWidth();
        floatView.findViewById(R.id.float_drag_button).performClick();
        ShadowLooper.idleMainLooper();
        Object popup = ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "floatKeyboardController"), "floatPopup");
        View right = find(ReflectionHelpers.<PopupWindow>getField(popup, "popupWindow").getContentView(),
                v -> v.getTag() == ResizeEdge.RIGHT);
        long t = SystemClock.uptimeMillis();
        // Dragging the right edge to x 10 asks for far less than the minimum, so the width stops
        // at half the screen, within 1 px.
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screenWidth, 1000, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 1000, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(screenWidth / 2, floatView.getWidth(), 1);
        // the bottom handle 100 px up: the keys are 100 px lower
        View bottom = find(ReflectionHelpers.<PopupWindow>getField(popup, "popupWindow").getContentView(),
                v -> v.getTag() == ResizeEdge.BOTTOM);
        // The key area's height before the bottom handle moves 100 px up; afterwards it is 100 px
        // less, within 2 px.
        int keysHeight = ((InputFloatableView) floatView).getInputKeyboardHeight();
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 10, 500, 0));
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, 400, 0));
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 400, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(keysHeight - 100, ((InputFloatableView) floatView).getInputKeyboardHeight(), 2);

        // The restarted service reads both the halved width and the new key height back from
        // storage.
        ime.onFinishInput();
        ime.onDestroy();
        FlyIME restarted = start(editText);
        assertEquals(screenWidth / 2, floatView(restarted).getWidth(), 1);
        assertEquals(keysHeight - 100, ((InputFloatableView) floatView(restarted)).getInputKeyboardHeight(), 2);

        // Landscape qualifiers and a configuration change switch to the landscape width, which the
        // portrait drag did not change, so the keyboard spans the landscape screen.
        RuntimeEnvironment.setQualifiers("+land");
        restarted.onConfigurationChanged(restarted.getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        assertEquals(DisplayUtils.getScreenWidth(restarted), floatView(restarted).getWidth());
    }

    /**
     * The quick replay watch the float keyboard starts for the system properties ends with the
     * keyboard: none is left once the service is destroyed.
     */
    @Test
    public void destroyedKeyboardLeavesNoPropertyWatch() throws Exception {
        // The live static callback list of the platform's SystemProperties, read by reflection
        // before the service exists and iterated after onDestroy, so only callbacks still
        // registered then are checked.
        List<?> callbacks = ReflectionHelpers.getStaticField(Class.forName("android.os.SystemProperties"), "sChangeCallbacks");
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        ime.onDestroy();
        for (Object callback : callbacks) {
            assertFalse(callback instanceof QuickReplayCallback);
        }
    }

    /**
     * A one-method predicate for find.
     */
    private interface Match {
        boolean test(View v);
    }

    /**
     * Depth-first search that tests the view itself before its children, in child order, returning
     * the first match or null.
     */
    private static View find(View view, Match match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Brings a new service to a shown window: input started on the editor, a window token given,
     * the window shown, and the main looper idled so posted work has run.
     */
    private static FlyIME start(EditText editText) {
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        return ime;
    }

    /**
     * The floating container is the parent of the service's input view.
     */
    private static View floatView(FlyIME ime) {
        return (View) ((InputView) ime.getInputView()).getParent();
    }

    /**
     * Position in window coordinates, the same frame the insets use.
     */
    private static int[] locationOf(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
