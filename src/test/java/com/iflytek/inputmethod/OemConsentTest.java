package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.settingprocess.utils.MmpActivity;
import com.iflytek.inputmethod.liboem.IHandleProcess;
import com.iflytek.inputmethod.liboem.ImeOemChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

import app.ResourceIds;

/** The OEM consent dialog holds a listed key's action back over the keyboard until the user agrees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OemConsentTest {

    @Before
    public void openConfigStores() {
        FlyIMETest.openConfig();
    }

    /** Taps a link of the dialog text; returns the URL the in-app web page loads, an asset that exists. */
    private static String openLink(TextView text, int index) throws Exception {
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        links[index].onClick(text);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MmpActivity.class, started).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(in.read() > 0);
        }
        return url;
    }

    @Test
    public void listedKeyWaitsForConsentThenRuns() throws Exception {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        // The system hands the keyboard window its token and shows it; dialogs attach to it.
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        final int[] runs = {0};
        IHandleProcess action = () -> runs[0]++;
        ImeOemChecker checker = ImeOemChecker.getInstance();

        // Pending: the key shows the dialog over the keyboard instead of its action.
        assertTrue(checker.handleProcessForOem(ime, action, ime, -66));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, runs[0]);

        // Its links open the asset pages in the in-app web page.
        TextView text = dialog.findViewById(ResourceIds.auth_content);
        assertEquals("file:///android_asset/about/Privacy_Statement.html", openLink(text, 0));
        assertEquals("file:///android_asset/about/User_Agreement.html", openLink(text, 1));

        // Cancel: nothing runs and consent stays pending.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(0, runs[0]);
        assertTrue(checker.isShowImeOemDialog());

        // Confirm: consent is stored, the action runs, and the key no longer asks.
        assertTrue(checker.handleProcessForOem(ime, action, ime, -66));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AssistSettings.isOemNotShowPromptDialog());
        assertEquals(1, runs[0]);
        assertFalse(checker.handleProcessForOem(ime, action, ime, -66));
    }
}
