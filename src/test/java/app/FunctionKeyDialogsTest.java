/*
 * Checks the dialogs function keys open over a shown keyboard and the values their choices store:
 * the cloud and handwriting area lists and the transparency bar. press sends a key and returns the
 * dialog that must now be showing. choose checks a list dialog's entries against a string array
 * before clicking one.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The dialogs the function keys open over the shown keyboard, and what their choices store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionKeyDialogsTest {

    private FlyIME ime;

    @Before
    public void showKeyboard() {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        // The system's token for the keyboard window, so its dialogs can show.
        FlyIMETest.giveWindowToken(ime);
        FlyIMETest.startOn(ime, editText);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails unless the latest dialog is showing, so a key that opens nothing fails here.
     */
    private Dialog press(int keyCode) {
        FlyIMETest.press(ime, keyCode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Checks the dialog lists the array's entries, then picks the one at index. */
    private void choose(Dialog dialog, int entriesId, int index) {
        // Entries are compared item by item as strings, so a wrong list fails before anything is
        // clicked.
        ListAdapter adapter = ((AlertDialog) dialog).getListView().getAdapter();
        String[] shown = new String[adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(adapter.getItem(i));
        }
        assertArrayEquals(ime.getResources().getStringArray(entriesId), shown);
        // Clicks the entry at index and runs the main looper so the choice is stored.
        Shadows.shadowOf((AlertDialog) dialog).clickOnItem(index);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void choiceDialogsStoreTheChosenValue() {
        choose(press(-40), R.array.handwrite_cloud_setting_entries, 2);
        assertEquals(2, Settings.getPinyinCloudSetting());
        choose(press(-38), R.array.handwrite_cloud_setting_entries, 1);
        assertEquals(1, Settings.getHcrCloudSetting());
        // Here the entry at index 2 stores 3, so index and stored value differ.
        choose(press(-4), R.array.handwrite_area_setting_entries, 2);
        assertEquals(3, Settings.getHcrKeyboardSetting());
    }

    @Test
    public void transparencyBarChangesTheKeyboardAlphaAndCancelRestoresIt() {
        View keyboard = ime.getKeyboardView();
        float before = keyboard.getAlpha();
        Dialog dialog = press(-36);
        // The bar's id comes from ResourceIds.
        SeekBar bar = dialog.findViewById(ResourceIds.setting_keyboard_alpha_seekbar);
        bar.setProgress(100);
        // Progress 100 gives alpha 155 / 255, about 0.608.
        assertEquals(155 / 255f, keyboard.getAlpha(), 0.001f);
        // Cancelling puts back the alpha from before the dialog.
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(before, keyboard.getAlpha(), 0.001f);
    }
}
