package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.settingprocess.utils.MmpActivity;
import com.iflytek.inputmethod.liboem.ImeOemChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;

import app.R;
import app.ResourceIds;

/** The OEM consent dialog holds a listed key's action back over the keyboard until the user agrees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OemConsentTest {

    private FlyIME ime;

    /** The keyboard up on an editor (consent pending), its window shown: dialogs attach to it. */
    @Before
    public void showKeyboard() {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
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

    /** The message of the latest alert dialog: the speech key's microphone permission request. */
    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void speechKeyWaitsForConsentThenActs() throws Exception {
        // Pending: the speech key shows the dialog over the keyboard instead of acting.
        FlyIMETest.press(ime, -1064);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Its links open the asset pages in the in-app web page.
        TextView text = dialog.findViewById(ResourceIds.auth_content);
        assertEquals("file:///android_asset/about/Privacy_Statement.html", openLink(text, 0));
        assertEquals("file:///android_asset/about/User_Agreement.html", openLink(text, 1));

        // "不同意": consent stays pending and the key does nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(dialog == ShadowDialog.getLatestDialog());
        assertTrue(ImeOemChecker.getInstance().isShowImeOemDialog());

        // "同意": consent is stored and the key acts: without the microphone permission it asks for it.
        FlyIMETest.press(ime, -1064);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AssistSettings.isOemNotShowPromptDialog());
        assertEquals(ime.getString(R.string.request_record_permission_content), latestMessage());
    }

    @Test
    public void unlistedKeyActsAtOnceAndNoKeyAsksAfterConsent() {
        // Pending: night mode (-34) is not listed and acts at once.
        FlyIMETest.press(ime, -34);
        assertTrue(Settings.isNightModeEnable());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // After consent the speech key acts at once.
        AssistSettings.setOemNotShowPromptDialog(true);
        FlyIMETest.press(ime, -1064);
        assertEquals(ime.getString(R.string.request_record_permission_content), latestMessage());
    }
}
