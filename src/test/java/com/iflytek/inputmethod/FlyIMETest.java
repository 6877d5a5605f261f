/*
 * Drives FlyIME inside Robolectric the way the system would. openConfig opens the settings stores
 * before each test. startOn hands the service an editor's InputConnection and EditorInfo, then
 * builds and lays out its input view. The tap and press helpers then feed in touches or key codes,
 * idling the main looper so that posted work runs. All sizing goes through WIDTH and HEIGHT as the
 * screen size, and the tests check typed text, editor actions, layout reloads and drawn pixels.
 */
package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.SpeechIntensiveView;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.CellLayoutParams;
import app.ImeInitializer;
import app.KeyboardMenuHost;
import app.KeyCodeUtils;

import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;

/** The IME service from the manifest starts on an editor, shows its keyboard and types into it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class FlyIMETest {

    /**
     * Screen width in pixels; every view here is measured exactly this wide, so the input view's
     * width must equal it.
     */
    static final int WIDTH = 1080;

    /**
     * Window height only; layoutWindow gives the root this exact height, while the input view
     * measures its own height.
     */
    static final int HEIGHT = 1920;

    /** Opens the settings stores as FlyApp does at process start. */
    @Before
    public void openConfigStores() {
        openConfig();
    }

    public static void openConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // A LinkedHashMap keeps the three stores in the order they are put; each key names a store
        // and each value its preferences file.
        Map<String, String> stores = new LinkedHashMap<>();
        stores.put("runconfig", "inner_preferences.xml");
        stores.put("setting", "preferences.xml");
        stores.put("assist_setting", "assistsettings.xml");
        ImeInitializer.init(app, stores, new FlyImeConfigImport(app));
    }

    /** Starts the service on the editor as the system does and lays its input view out. */
    public static InputView startOn(FlyIME ime, EditText editText) {
        // Passing the editor's own package makes the service see itself started inside the app
        // under test.
        return startOn(ime, editText, editText.getContext().getPackageName());
    }

    /** Starts the service on the editor as one of the app of the package. */
    public static InputView startOn(FlyIME ime, EditText editText, String packageName) {
        EditorInfo info = new EditorInfo();
        // The editor fills info from its settings, such as input type and IME options; packageName
        // is set afterwards so the caller's value is the one the service receives.
        InputConnection ic = editText.onCreateInputConnection(info);
        info.packageName = packageName;
        // doStartInput is not public, so reflection calls it; the final false means a fresh start
        // rather than a restart.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        // Follows the framework's order: create the input view, install it in the window, then
        // announce the input view start; idling before layout lets work the service posted run
        // first.
        View root = ime.onCreateInputView();
        ime.setInputView(root);
        ime.onStartInputView(info, false);
        ShadowLooper.idleMainLooper();
        // The root gets the full screen first, then the content view is measured on its own so
        // that it takes its natural keyboard height.
        layoutWindow(root);
        InputView view = root.findViewById(app.R.id.input_content_view);
        layout(view);
        return view;
    }

    /** Lays the input view's container out over a screen HEIGHT high, as the keyboard window. */
    public static void layoutWindow(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /** The token the system gives the keyboard window, so the window and its dialogs can show. */
    public static void giveWindowToken(FlyIME ime) {
        // setToken is reached by reflection on the service's window, and a new Binder serves as
        // the token.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
    }

    public static void layout(View view) {
        // Width is exact and height unspecified, so the view reports the height its content needs,
        // and layout places it at the origin with that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Sends a key as the keyboard sends it (through the IME's key listener) and runs what it posts.
     */
    public static void press(FlyIME ime, int keyCode) {
        // The key code travels in a CellLayoutParams through onGridClick on the private menuHost
        // field, with no view, so touch handling is skipped entirely.
        CellLayoutParams params = CellLayoutParams.obtain();
        params.setKeyCode(keyCode);
        ((KeyboardMenuHost) ReflectionHelpers.getField(ime, "menuHost")).onGridClick(null, params);
        ShadowLooper.idleMainLooper();
    }

    public static void tap(InputView view, int keyCode) {
        // A missing key fails here with its code in the message instead of as a null pointer
        // later.
        Grid key = view.getKeyboard().findKey(keyCode);
        assertNotNull("key " + keyCode, key);
        tap(view, key);
    }

    /** Touches the key in its middle and lets go. */
    public static void tap(InputView view, Grid key) {
        // Key bounds are taken relative to the display container, so its top is added to y; a key
        // from 0 to 108 across and 20 to 140 down, under a container at top 160, is touched at
        // (54, 240).
        float x = (key.getLeft() + key.getRight()) / 2f;
        float y = view.getDisplayContainer().getTop() + (key.getTop() + key.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share one point, 50 ms apart; layout runs again so later taps and assertions
        // see the current bounds.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        layout(view);
    }

    /** The latest toast's text, running the main thread's work for up to 10 s until one shows. */
    public static String awaitToast() throws InterruptedException {
        // The deadline is wall-clock time; each pass idles the looper and then sleeps 10 ms so
        // other threads can progress, and null is returned if no toast shows in time.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static Activity editorActivity(EditText editText) {
        // A set-up Activity hosts the editor, and requesting focus makes it the focused view that
        // the keyboard serves.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(editText);
        editText.requestFocus();
        return activity;
    }

    @Test
    public void keyboardShowsForAnEditorAndIsWrittenToPng() throws Exception {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startOn(ime, editText);
        // Tapping 'h' starts composing, so the first active candidate is the word "h".
        tap(view, 'h');

        assertTrue(view.getHeight() > 0);
        assertEquals(WIDTH, view.getWidth());
        assertNotNull(view.getKeyboard().findKey('q'));
        assertNotNull(view.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE));
        assertEquals("h", view.getCandidate().getActiveItems().get(0).word);

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File("target/ime-keyboard.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The key rows and the candidate bar are painted, not a blank view.
        List<Integer> colors = new ArrayList<>();
        // Samples one column 7 px right of centre every 8 px down, collecting distinct colours;
        // more than three shows more than a background and one fill were painted.
        for (int y = 0; y < bitmap.getHeight(); y += 8) {
            int c = bitmap.getPixel(WIDTH / 2 + 7, y);
            if (!colors.contains(c)) {
                colors.add(c);
            }
        }
        assertTrue(colors.size() > 3);
    }

    @Test
    public void typingHiSpaceThenDeleteAndEnter() {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        // Single line with IME_ACTION_DONE lets the final enter be checked as an editor action,
        // which the listener records by id.
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        final List<Integer> actions = new ArrayList<>();
        editText.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startOn(ime, editText);

        tap(view, 'h');
        tap(view, 'i');
        // Space commits the composed "hi" and adds a space, so delete then removes only that
        // space.
        tap(view, KeyCodeUtils.KEYCODE_SPACE);
        assertEquals("hi ", editText.getText().toString());

        tap(view, KeyCodeUtils.KEYCODE_DELETE);
        assertEquals("hi", editText.getText().toString());

        tap(view, KeyCodeUtils.KEYCODE_ENTER);
        // List equality means the listener fired exactly once, with DONE.
        assertEquals(List.of(EditorInfo.IME_ACTION_DONE), actions);
    }

    @Test
    public void modeChangesReloadOrUpdateTheLayoutAndCreateModeViews() {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startOn(ime, editText);
        // Kept for an identity check: an in-place update must keep this same KeyboardView object.
        app.KeyboardView letters = view.getKeyboard();

        // The same layout is updated in place.
        assertTrue(ime.getInputViewHandler().notifyInputModeChanged(0, -1));
        assertTrue(letters == view.getKeyboard());

        // Another layout is loaded into the bound view.
        ime.getInputConfig().setLayout(1);
        ime.getInputViewHandler().notifyInputModeChanged(0, -1);
        assertNotNull(view.getKeyboard().findKey('1'));
        assertTrue(view.getKeyboard().findKey('q') == null);

        // An orientation change reloads the layout into the bound view.
        app.KeyboardView portrait = view.getKeyboard();
        // The land qualifier plus the new configuration makes the service rebuild the keyboard: a
        // different instance, still layout 1 since '1' is present.
        RuntimeEnvironment.setQualifiers("+land");
        ime.onConfigurationChanged(ime.getResources().getConfiguration());
        assertTrue(portrait != view.getKeyboard());
        assertNotNull(view.getKeyboard().findKey('1'));

        // Window modes 2 and 4 create the translate and speech-intensive views.
        ime.getInputConfig().setMode(32768, 2);
        ime.getInputViewHandler().notifyInputModeChanged(32768, -1);
        assertTrue(ime.getInputViewHandler().getChildView(2) instanceof TranslateView);
        ime.getInputConfig().setMode(32768, 4);
        ime.getInputViewHandler().notifyInputModeChanged(32768, -1);
        assertTrue(ime.getInputViewHandler().getChildView(4) instanceof SpeechIntensiveView);
        assertEquals(View.GONE, ime.getInputViewHandler().getChildView(2).getVisibility());
    }
}
