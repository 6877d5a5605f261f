/*
 * Drives the real FlyIME service under Robolectric with native graphics, bound to an EditText in a
 * set-up activity, and checks its custom candidate bar. The tests cover the keys shown, the bar's
 * visibility while the decoder has candidates, tap and long-press handling, the drawn pixels, and
 * the saved list across a service restart. startIme runs before each test and leaves ime and view
 * pointing at the started service and its input view. Each test then waits for the bar to fill,
 * because its key list is loaded off the main thread.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The candidate bar of the running IME: its custom keys, tapped and long-pressed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CustomCandBarTest {

    private FlyIME ime;
    private InputView view;

    /**
     * The config is opened before the service is created, and the editor activity is set up before
     * startOn binds the input view to the EditText. The restart test calls this again after
     * onDestroy, which replaces both fields.
     */
    @Before
    public void startIme() throws InterruptedException {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        view = FlyIMETest.startOn(ime, editText);
        waitForBar();
    }

    /** The list loads off the main thread; the bar shows it once the main thread has it. */
    private KeyGroupView waitForBar() throws InterruptedException {
        KeyGroupView bar = view.getLayoutContainer().getLayout().getCustomCandidate();
        // Polls up to 200 times at 10 ms, about two seconds. Idling the main looper runs the
        // posted result, and relaying out the view gives new children their bounds. If the list
        // never arrives, the loop just ends and the caller's assertions fail on an empty bar.
        for (int i = 0; i < 200 && bar.getChildCount() == 0; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            FlyIMETest.layout(view);
        }
        return bar;
    }

    /**
     * Collects the child ids in display order, so the tests can compare them with expected key id
     * lists.
     */
    private List<Integer> shownKeys(KeyGroupView bar) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            ids.add(bar.getChildAt(i).getID());
        }
        return ids;
    }

    /**
     * Sends a down at the key's centre, advances the paused main looper by pressMillis so timers
     * such as the long-press check can fire, then sends the up with a matching event time. Key
     * bounds are relative to the display container, so y adds its top while x is used as is.
     */
    private void touch(Grid key, long pressMillis) {
        float x = (key.getLeft() + key.getRight()) / 2f;
        float y = view.getDisplayContainer().getTop() + (key.getTop() + key.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pressMillis));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + pressMillis, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barShowsTheBuiltInKeys() throws InterruptedException {
        KeyGroupView bar = waitForBar();
        assertEquals(List.of(4003, 4010, 4008, 4009, 4001), shownKeys(bar));
        assertTrue(bar.isVisible());

        // while the decoder has candidates, they take the bar
        FlyIMETest.tap(view, 'h');
        assertFalse(bar.isVisible());
        // Space commits the candidate and clears the candidates, so the bar becomes visible again.
        FlyIMETest.tap(view, KeyCodeUtils.KEYCODE_SPACE);
        assertTrue(bar.isVisible());
    }

    @Test
    public void tapOnTheNightKeyFlipsNightModeAndItsDrawable() throws InterruptedException {
        Settings.setNightModeEnable(false);
        KeyGroupView bar = waitForBar();
        ActionButton night = (ActionButton) bar.findViewById(4008);
        assertEquals(0xff80868b, night.getDrawablePair().second.getColor(KeyState.NORMAL_SET));

        // A 50 ms touch stays under the long-press timeout, so it counts as a tap; the layout that
        // follows lets the bar rebuild for the new mode.
        touch(night, 50);
        FlyIMETest.layout(view);
        assertTrue(Settings.isNightModeEnable());
        // The key is looked up again after the relayout rather than reusing the earlier reference.
        night = (ActionButton) bar.findViewById(4008);
        assertTrue(night.getDrawablePair().second instanceof SwitchDrawable);
        assertEquals(0xff4285f4, night.getDrawablePair().second.getColor(KeyState.NORMAL_SET));
    }

    @Test
    public void speechKeyShowsItsThemeForegroundInThePng() throws Exception {
        KeyGroupView bar = waitForBar();
        Grid speech = bar.findViewById(4001);
        // Draws the whole input view into a bitmap and saves it under target/screens; the pixel
        // check below reads from this same bitmap.
        Bitmap png = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(png));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/candidate-bar.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the placeholder art's blue, left of its word, in the middle of the key
        int top = view.getDisplayContainer().getTop();
        int y = top + (speech.getTop() + speech.getBottom()) / 2;
        // The 20 offset is in dp and is converted through ConvertUtils, so the sampled point
        // follows the screen density.
        int x = (speech.getLeft() + speech.getRight()) / 2 - ConvertUtils.convertDipOrPx(view.getContext(), 20);
        assertEquals(0xff4285f4, png.getPixel(x, y));
    }

    @Test
    public void longPressSendsTheLongPressCodeAlone() throws InterruptedException {
        KeyGroupView bar = waitForBar();
        ActionButton speech = (ActionButton) bar.findViewById(4001);
        // The keyboard's own listener is read by reflection and wrapped, so each sent code is
        // recorded and still handled as usual.
        OnGridClickListener keyboard = ReflectionHelpers.getField(speech, "mClickListener");
        List<Integer> sent = new ArrayList<>();
        speech.setOnGridClickListener((grid, params) -> {
            sent.add(params.getKeyCode());
            keyboard.onGridClick(grid, params);
        });

        // Holding past the system long-press timeout must send only -1065. The short tap after it
        // sends only -1064, so the list grows by exactly one code per touch.
        touch(speech, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(List.of(-1065), sent);
        touch(speech, 50);
        assertEquals(List.of(-1065, -1064), sent);
    }

    @Test
    public void anEditedBarShowsAfterTheServiceRestarts() throws InterruptedException {
        // The manager is reached through the service's private decodeSession field. The edit keeps
        // every selected key except 4010 and also selects 4007.
        CustomCandManager manager = ((DecodeSession) ReflectionHelpers.getField(ime, "decodeSession")).getCustomCandidate();
        CustomCandList edited = new CustomCandList();
        for (CustomCandEntry entry : manager.getCurrentCand().getItems()) {
            CustomCandEntry copy = new CustomCandEntry(entry.toJsonObject());
            copy.setSelected(entry.getKeyId() == 4007 || entry.isSelected() && entry.getKeyId() != 4010);
            edited.addItem(copy);
        }
        AtomicReference<CustomCandList> merged = new AtomicReference<>();
        manager.mergeCandidates(edited, merged::set);
        // mergeCandidates reports back off the main thread; polling for up to about two seconds
        // lets the merge finish before the service is destroyed.
        for (int i = 0; i < 200 && merged.get() == null; i++) {
            Thread.sleep(10);
        }

        // Destroying and starting again builds a new service and view. The expected order has 4010
        // gone and 4007 appended after the built-in keys still selected.
        ime.onDestroy();
        startIme();
        assertEquals(List.of(4003, 4008, 4009, 4001, 4007), shownKeys(waitForBar()));
    }
}
