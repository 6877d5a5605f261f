/*
 * Checks on the running keyboard that the setting function keys open their dialogs and that the
 * clipboard key opens its panel. @Before starts the input method service on an editor and shows
 * its window. The tests press key codes through FlyIMETest and find the results through
 * Robolectric's latest dialog or, for the clipboard, through the service's fields read by
 * reflection.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The setting dialogs and the clipboard panel opened by their function keys on the running keyboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingKeysTest {

    private FlyIME ime;

    @Before
    public void startKeyboard() {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.giveWindowToken(ime);
        FlyIMETest.startOn(ime, editText);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
    }

    private void send(int keyCode) {
        FlyIMETest.press(ime, keyCode);
    }

    /**
     * Presses the key, takes the newest dialog, which must be showing, and dismisses it before
     * returning, so each key opens its dialog with none left open. Callers only look up views in
     * it.
     */
    private Dialog press(int keyCode) {
        send(keyCode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        return dialog;
    }

    @Test
    public void settingKeysShowTheirDialogs() {
        // A view id found in each dialog shows which one the key opened: -31 the font size, -33
        // the vibration and -32 the sound type dialog.
        assertNotNull(press(-31).findViewById(R.id.font_size_candidate_preview_seekbar));
        assertNotNull(press(-33).findViewById(R.id.setting_key_vibrate_seekbar));
        assertNotNull(press(-32).findViewById(R.id.setting_select_music_keyboard));
    }

    @Test
    public void clipboardKeyOpensThePanelWithTheCopiedText() {
        // The status is stored and the copy made before the key is pressed. The looper runs after
        // the copy so the service has seen it.
        RunConfig.setClipboardStatus(1);
        ClipboardManager system = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        system.setPrimaryClip(ClipData.newPlainText(null, "alpha"));
        ShadowLooper.idleMainLooper();
        send(-22);
        // The service's clipBoardPopup and its popupWindow field, which wraps the Android
        // PopupWindow.
        Object panel = ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "clipBoardPopup"), "popupWindow");
        PopupWindow window = ((ClipBoardPopupWindow) panel).getPopupWindow();
        assertTrue(window.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains alpha, so the copied text must appear in the panel.
        window.getContentView().findViewsWithText(found, "alpha", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }
}
