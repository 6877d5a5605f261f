/*
 * Tests the space speech popup without the input method service, handing it small local
 * implementations of what the service would pass. EditorBridge commits into a real EditText
 * through its InputConnection, and KeyboardSizes gives fixed sizes. NoBezel and NoPendingResult
 * turn those features off, and a lambda records the key codes the popup dispatches. The test calls
 * the popup's methods in the order the engine reports and checks the window, its title and the
 * editor text.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.FlyIMETest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Space speech: the popup over the keyboard as the engine reports into it: volume, then the
 * text "ni hao" reaches the editor; moving up past the cancel line shows the cancel tip; in compact
 * mode the text waits and is sent with the send key when the result is complete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpaceSpeechPopupTest {
    private Activity activity;
    private EditText editText;
    private EditorInfo editorInfo;
    private InputConnection connection;
    /**
     * Key codes the popup dispatches, in order; the compact mode check reads the first.
     */
    private final List<Integer> sentKeys = new ArrayList<>();

    @Before
    public void setUp() {
        FlyIMETest.openConfig();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        editText = new EditText(activity);
        root.addView(editText);
        activity.setContentView(root);
        editText.requestFocus();
        editorInfo = new EditorInfo();
        // The connection every commit goes through; it writes into editText and fills editorInfo.
        connection = editText.onCreateInputConnection(editorInfo);
        editorInfo.packageName = activity.getPackageName();
        // Lays the root out so the container the popup is placed in has a size.
        FlyIMETest.layout(root);
    }

    @Test
    public void spokenTextIsCommittedMovingUpShowsCancelCompactModeSendsAtTheEnd() {
        SpaceSpeechPopup popup = newPopup();
        // The popup is placed in the editor's parent, the root built in setUp.
        popup.setContainerView((FrameLayout) editText.getParent());
        popup.setSpeechResultHandler(new NoPendingResult());

        popup.onShowRequest(0);
        ShadowLooper.idleMainLooper();
        // The Android window is read from the popup's private field.
        PopupWindow window = ReflectionHelpers.getField(popup, "popupWindow");
        assertTrue(window.isShowing());
        View content = window.getContentView();
        TextView title = content.findViewById(R.id.space_speech_title);
        assertEquals(activity.getString(R.string.speech_tip_msg_recording), title.getText().toString());
        popup.setVolume(40);

        // With compact mode off, the text is committed at once through EditorBridge.commitText.
        popup.appendSpeechText("ni hao");
        assertEquals("ni hao", editText.getText().toString());

        // The finger moves up past the cancel line (window state 8): the revoke view and its tip.
        popup.onKey(-1362, 8);
        assertEquals(activity.getString(R.string.space_speech_move_up_input), title.getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.revoke_imageview).getVisibility());
        // State 4 closes the popup.
        popup.setSpeechState(4);
        assertTrue(!window.isShowing());

        // Compact mode: the text is held until the result is complete, then sent.
        popup.setCompactMode(true);
        popup.onShowRequest(0);
        // The leading space keeps the two results apart, giving ni hao ni hao at the end.
        popup.appendSpeechText(" ni hao");
        assertEquals("ni hao", editText.getText().toString());
        assertTrue(sentKeys.isEmpty());
        // State 3 commits the held text and dispatches -1001, the first key recorded.
        popup.setSpeechState(3);
        assertEquals("ni hao ni hao", editText.getText().toString());
        assertEquals(-1001, (int) sentKeys.get(0));
    }

    private SpaceSpeechPopup newPopup() {
        // Records each dispatched key code instead of sending it.
        EventDispatcher dispatcher = params -> sentKeys.add(params.getKeyCode());
        return new SpaceSpeechPopup(activity, new EditorBridge(), new KeyboardSizes(), null, null, dispatcher, new NoBezel());
    }

    /** The editor as the IME hands it to the popup. */
    private class EditorBridge implements ClipBoardSettings {
        public Context getContext() { return activity; }
        public EditorInfo getEditorInfo() { return editorInfo; }
        public InputConnection getInputConnection() { return connection; }
        public InputMethodService getInputMethodService() { return null; }
        public void commit(boolean finish) { }
        /**
         * Ignores the type and cursor arguments and commits with cursor position 1, after the
         * text, so successive results append.
         */
        public void commitText(int type, String text, int cursor) { connection.commitText(text, 1); }
        public void clearCandidate() { }
        public void setCandidateList(List<String> candidates, int selected) { }
        public boolean isInputViewShown() { return true; }
        public void hideSoftWindowAndHandleNotice() { }
        public void startBlcBackground() { }
    }

    /**
     * Fixed sizes for a 1080 by 1920 display with an 800 px keyboard and panel; getParentView
     * hands the popup the editor.
     */
    private class KeyboardSizes implements ClipBoardPanelHost {
        public int getInputWidth() { return 1080; }
        public int getDisplayWidth() { return 1080; }
        public int getDisplayHeight() { return 1920; }
        public int getPanelHeight() { return 800; }
        public int getKeyboardWidth() { return 1080; }
        public int getKeyboardHeight() { return 800; }
        public int getFloatingHeight() { return 600; }
        public int getPopupOffsetX() { return 0; }
        public int getPopupOffsetY() { return 0; }
        public float getScale() { return 1f; }
        public View getParentView() { return editText; }
    }

    /**
     * Bezel-less layout off: no bezel, no offset, scale 1.
     */
    private static class NoBezel implements BezelLessStrategy {
        public void init(InputController host, ImeStatusController state, com.iflytek.inputmethod.depend.main.services.IImeShow show) { }
        public void release() { }
        public boolean isBezelLess() { return false; }
        public float getScale() { return 1f; }
        public int getBezelSize() { return 0; }
        public float getBaseScale() { return 1f; }
        public int getBezelOffset() { return 0; }
    }

    /**
     * No pending result and an empty commitResult, so any pending-result path does nothing.
     */
    private static class NoPendingResult implements SettingsStore {
        public boolean hasPendingResult() { return false; }
        public void commitResult(ClipBoardSettings inputBridge) { }
    }
}
