package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.speech.engine.PlainAsrInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Speech from the running keyboard: the engine stand-in hears the text it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechTest {

    private FlyIME ime;
    private InputView view;
    private EditText editText;
    private PlainAsrInput engine;
    private float x;
    private float y;
    private long downTime;

    @Before
    public void startIme() {
        FlyIMETest.openConfig();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.giveWindowToken(ime);
        view = FlyIMETest.startOn(ime, editText);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        engine = ReflectionHelpers.getField(ime, "asrInput");
    }

    /** Holds the space key until its long press. */
    private void holdSpace() {
        Grid key = view.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE);
        x = (key.getLeft() + key.getRight()) / 2f;
        y = view.getDisplayContainer().getTop() + (key.getTop() + key.getBottom()) / 2f;
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, y);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void touch(int action, float atY) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, atY, 0));
    }

    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private PopupWindow popup() {
        return ReflectionHelpers.getField(ime.getSpaceSpeechPopup(), "popupWindow");
    }

    @Test
    public void holdingSpaceSpeaksIntoTheEditorMovingUpCancelsCompactModeSendsAtRelease() {
        Settings.setSpaceSpeechMode(1);
        engine.setText("ni hao");

        holdSpace();
        assertTrue(popup().isShowing());
        idle(700);
        assertEquals("ni hao", editText.getText().toString());
        touch(MotionEvent.ACTION_UP, y);
        idle(1000);
        assertFalse(popup().isShowing());

        // Moved up past the cancel line: the popup says so, and letting go drops the speech.
        holdSpace();
        Grid key = view.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE);
        touch(MotionEvent.ACTION_MOVE, y - 3 * key.getHeight());
        TextView title = popup().getContentView().findViewById(R.id.space_speech_title);
        assertEquals(ime.getString(R.string.space_speech_move_up_input), title.getText().toString());
        touch(MotionEvent.ACTION_UP, y - 3 * key.getHeight());
        idle(2000);
        assertFalse(popup().isShowing());
        assertEquals("ni hao", editText.getText().toString());

        // Compact mode (over the speech-intensive bar): the text waits for the release.
        ime.getInputConfig().setMode(32768, 4);
        engine.setText(" ni hao");
        holdSpace();
        idle(1000);
        assertEquals("ni hao", editText.getText().toString());
        touch(MotionEvent.ACTION_UP, y);
        idle(1000);
        assertEquals("ni hao ni hao", editText.getText().toString());
    }
}
