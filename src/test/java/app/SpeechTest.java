/*
 * Tests speech input end to end on the running keyboard. @Before starts the input method service
 * on an editor and takes its speech engine, whose setText and setErrorCode decide what each
 * utterance yields. holdSpace() and touch() replay a press on the space key and share its
 * coordinates and down time through fields, so touch() only makes sense after holdSpace(); say()
 * builds a whole utterance from them. Other tests open the speech panel with its key and work its
 * language and settings dialogs. The sticker test serves files from a local server in a temporary
 * folder and uses waitFor() for work done away from the main looper.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.remote.assist.AssistAppService;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.speech.engine.PlainAsrInput;

import stub.server.LocalBlcServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;

/** Speech from the running keyboard: the engine stand-in hears the text it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechTest {

    private FlyIME ime;
    private InputView view;
    private EditText editText;
    private PlainAsrInput engine;
    /**
     * URIs of the images the editor has received, in order.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * Position and down time of the current space press, set by holdSpace and reused by touch for
     * each later event of the gesture.
     */
    private float x;
    private float y;
    private long downTime;
    /**
     * Only the sticker test starts a server; the others leave this null.
     */
    private LocalBlcServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Before
    public void startIme() {
        Application app = RuntimeEnvironment.getApplication();
        // Store name mapped to its preference file name; the LinkedHashMap hands them to init in
        // this order.
        Map<String, String> stores = new LinkedHashMap<>();
        stores.put("runconfig", "inner_preferences.xml");
        stores.put("setting", "preferences.xml");
        stores.put("assist_setting", "assistsettings.xml");
        stores.put("url_blc", "config_data_lib_sp.xml");
        ImeInitializer.init(app, stores, new FlyImeConfigImport(app));
        // The user has agreed to the OEM prompt (OemConsentTest: keys while it is pending).
        AssistSettings.setOemNotShowPromptDialog(true);
        // Granted before the service starts, so speech finds recording and storage permitted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        // The editor takes images (stickers) as well as text.
        editText.setOnReceiveContentListener(new String[]{"image/*"}, (view, payload) -> {
            // Keeps the URI of the first item of each image content; returning null tells the
            // editor that the whole content was consumed.
            received.add(payload.getClip().getItemAt(0).getUri().toString());
            return null;
        });
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.giveWindowToken(ime);
        view = FlyIMETest.startOn(ime, editText);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        // The engine the service listens through, read from its private field so tests can set
        // what it hears.
        engine = ReflectionHelpers.getField(ime, "asrInput");
    }

    /** Holds the space key until its long press. */
    private void holdSpace() {
        Grid key = view.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE);
        // Centre of the space key. Its vertical position adds the display container's top, as the
        // key's bounds are inside that container while events go to the input view.
        x = (key.getLeft() + key.getRight()) / 2f;
        y = view.getDisplayContainer().getTop() + (key.getTop() + key.getBottom()) / 2f;
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, y);
        // Advances the looper 10 ms past the long press timeout, so the long press fires and
        // speech starts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void touch(int action, float atY) {
        // Every event keeps the press's down time, so the view treats them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, atY, 0));
    }

    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private PopupWindow popup() {
        // The popup's Android window, read from its private field.
        return ReflectionHelpers.getField(ime.getSpaceSpeechPopup(), "popupWindow");
    }

    @Test
    public void holdingSpaceSpeaksIntoTheEditorMovingUpCancelsCompactModeSendsAtRelease() {
        // With space speech mode 1, the long press on space starts speech.
        Settings.setSpaceSpeechMode(1);
        engine.setText("ni hao");

        holdSpace();
        assertTrue(popup().isShowing());
        // 700 ms lets the engine deliver the whole text into the editor while space is still held.
        idle(700);
        assertEquals("ni hao", editText.getText().toString());
        touch(MotionEvent.ACTION_UP, y);
        // The popup is gone within a second of the release.
        idle(1000);
        assertFalse(popup().isShowing());

        // Moved up past the cancel line: the popup says so, and letting go drops the speech.
        holdSpace();
        Grid key = view.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE);
        // Three key heights above the press, past the cancel line.
        touch(MotionEvent.ACTION_MOVE, y - 3 * key.getHeight());
        TextView title = popup().getContentView().findViewById(R.id.space_speech_title);
        assertEquals(ime.getString(R.string.space_speech_move_up_input), title.getText().toString());
        touch(MotionEvent.ACTION_UP, y - 3 * key.getHeight());
        idle(2000);
        assertFalse(popup().isShowing());
        // Nothing of the second utterance reached the editor.
        assertEquals("ni hao", editText.getText().toString());

        // Compact mode (over the speech-intensive bar): the text waits for the release.
        ime.getInputConfig().setMode(32768, 4);
        engine.setText(" ni hao");
        holdSpace();
        idle(1000);
        // After a second of holding, the editor still has only the first text.
        assertEquals("ni hao", editText.getText().toString());
        touch(MotionEvent.ACTION_UP, y);
        idle(1000);
        // The release commits the held text, and its leading space separates it.
        assertEquals("ni hao ni hao", editText.getText().toString());

        // A quick symbol committed while space is held ends the speech: the rest is not committed.
        ime.getInputConfig().setMode(32768, 0);
        holdSpace();
        idle(300);
        // After 300 ms only the first word has arrived, so the engine delivers its text in parts
        // over time.
        assertEquals("ni hao ni hao ni", editText.getText().toString());
        // The symbol panel, the quick symbols on its bar, the first one committed.
        FlyIMETest.press(ime, -1200);
        FlyIMETest.press(ime, -1117);
        FlyIMETest.press(ime, -2001);
        // The symbol is committed at once after the partial text.
        assertEquals("ni hao ni hao ni\uff0c", editText.getText().toString());
        touch(MotionEvent.ACTION_UP, y);
        idle(1000);
        // The release adds nothing: the rest of the text is dropped.
        assertEquals("ni hao ni hao ni\uff0c", editText.getText().toString());
    }

    @Test
    public void anEngineErrorGivesItsTipAndItsDialogOpensTheScreenItNames() {
        Settings.setSpaceSpeechMode(1);
        // The engine fails with this code once speech starts, and the test expects the network tip
        // for it.
        engine.setErrorCode(801009);
        holdSpace();
        idle(400);
        assertEquals(ime.getString(R.string.speech_tip_msg_network_not_available), ShadowToast.getTextOfLatestToast());
        // With a SIM and no access point known, the dialog points to the access point screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ime.getString(R.string.message_voice_fail_for_apn_is_null),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the first activity the service started that has not yet been read.
        Intent started = Shadows.shadowOf(ime).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APN_SETTINGS, started.getAction());
    }

    /** Presses the speech key (-1064): the speech panel takes the keys' place. */
    private View openSpeechPanel() {
        // The assist service, as FlyApp hands it to the function keys.
        FunctionKeyHandler functionKeys = ReflectionHelpers.getField(ime, "functionKeyHandler");
        functionKeys.setAssistService(Robolectric.buildService(AssistAppService.class).create().get());
        FlyIMETest.press(ime, -1064);
        // The panel is read from the input view's private field and must be on screen.
        View panel = ReflectionHelpers.getField(view, "panelView");
        assertTrue(panel.isShown());
        return panel;
    }

    /** Taps the panel's entry showing this text. */
    private void tapEntry(View panel, int textId) {
        String text = ime.getString(textId);
        // Entries are the children of the panel's second child. Each is cast to TextView, so that
        // row may hold only TextViews.
        ViewGroup row = (ViewGroup) ((ViewGroup) panel).getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) {
            // contentEquals compares the String with any CharSequence, styled text included.
            if (text.contentEquals(((TextView) row.getChildAt(i)).getText())) {
                row.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No entry with this text fails the test.
        throw new AssertionError("no entry " + text);
    }

    /**
     * Depth-first search in child order, checking the view itself first; returns the first view of
     * the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLanguageDialogListsTheLanguagesStoresAPickAndCancelLeavesIt() {
        // Both values are in place before the panel opens and the dialog is built.
        BlcConfig.setConfigValue("110080", 1);
        BlcConfig.setConfigValue("010043", 1);
        View panel = openSpeechPanel();
        tapEntry(panel, R.string.setting_speech_language_title);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ExpandableListView list = find(dialog.getWindow().getDecorView(), ExpandableListView.class);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getGroupCount(); i++) {
            // Each group adds its name, its child count and a space.
            names.append(((GroupListDialogBean) rows.getGroup(i)).getName()).append(rows.getChildrenCount(i)).append(' ');
        }
        assertEquals("普通话0 英语0 翻译4 方言3 ", names.toString());

        // The translation group opens, English to Chinese is picked.
        list.performItemClick(null, 2, 2);
        // Flat positions count visible rows. Positions 0 to 2 are the headers up to the third
        // group; once that group is expanded, its first child is at 3 and its second, the one
        // picked here, is at 4.
        list.performItemClick(null, 4, 1);
        ShadowLooper.idleMainLooper();
        // The pick stores language 20 both as the speech language and as the last translation
        // language, and closes the dialog.
        assertEquals(20, new FloatSettings().getSpeechLanguage());
        assertEquals(20, RunConfig.getLastSpeechLanguageTranslate());
        assertFalse(dialog.isShowing());

        tapEntry(panel, R.string.setting_speech_language_title);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the stored 20.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(20, new FloatSettings().getSpeechLanguage());
    }

    @Test
    public void theSpeechSettingsDialogStoresTheKeyboardBoxLogsInAndOpensSettings() {
        BlcConfig.setConfigValue("010046", 1);
        BlcConfig.setConfigValue("010097", 1);
        BlcConfig.setConfigValue("010088", 1);
        View panel = openSpeechPanel();
        tapEntry(panel, R.string.speech_setting_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row ticks its checkbox; the positive button then stores speech keyboard mode.
        dialog.findViewById(R.id.speech_keyboard).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) dialog.findViewById(R.id.speech_setting_checkbox)).isChecked());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Settings.isSpeechKeyboardMode());

        // Without a login the command mode row opens the login page.
        tapEntry(panel, R.string.speech_setting_title);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.speech_setting_command_mode).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The login screen is recognised by its title extra, the app name.
        Intent login = Shadows.shadowOf(ime).getNextStartedActivity();
        assertEquals(ime.getString(R.string.app_name), login.getStringExtra("title"));

        tapEntry(panel, R.string.speech_setting_title);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.speech_setting_user_correction).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = Shadows.shadowOf(ime).getNextStartedActivity();
        // The correction row starts the settings activity with view type 16640 and closes the
        // dialog.
        assertEquals(16640, settings.getIntExtra(SettingLauncher.EXTRA_VIEW_TYPE, 0));
        assertFalse(dialog.isShowing());
    }

    /** Says the text: holds space and lets go at once, so the whole text comes as the last result. */
    private void say(String text) {
        engine.setText(text);
        holdSpace();
        touch(MotionEvent.ACTION_UP, y);
        idle(400);
    }

    /**
     * Alternates 50 ms of looper time with a 25 ms real sleep, so work on other threads, such as
     * loading from the server, can progress. After 200 rounds, about 5 s of real sleep, the final
     * check fails the test.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void speechDoutuOpensSearchesShowsAndCommitsStickersAndCloses() throws Exception {
        File data = folder.newFolder("data");
        // Stickers live in files/stickers/dog under the folder the server serves: two 8 by 8 PNGs,
        // dog_1 and dog_2.
        File stickers = new File(data, "files/stickers/dog");
        stickers.mkdirs();
        for (String name : new String[]{"dog_1.png", "dog_2.png"}) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(stickers, name))) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server = new LocalBlcServer(data);
        // start() returns the server's base address; with operation/blc added, it is stored under
        // operationblc in the url_blc store.
        ImeInitializer.setConfigString("url_blc", "operationblc", server.start() + "operation/blc");
        com.iflytek.inputmethod.common.image.ImageLoader.initWrapper();
        // FileProvider keeps the folders of an earlier test's app in a static cache.
        ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        BlcConfig.setConfigValue("010086", 1);
        Settings.setSpaceSpeechMode(1);

        // The open command turns sticker mode on and is not typed.
        say(ime.getString(R.string.speech_doutu_open_command));
        assertTrue(Settings.isSpeechDoutuModeOpen());
        assertEquals("", editText.getText().toString());

        say("dog");
        SpeechDoutuPopupController stickerBar = ime.getSpeechDoutuPopup();
        // The bar may only appear after background work, so the test waits rather than idling
        // once.
        waitFor(stickerBar::isShowing);
        PopupWindow window = ReflectionHelpers.getField(stickerBar, "popupWindow");
        View bar = window.getContentView();
        // Laid out so the RecyclerView binds its rows and findViewHolderForAdapterPosition finds
        // the first.
        FlyIMETest.layout(bar);
        android.support.v7.widget.RecyclerView row = bar.findViewById(R.id.speech_doutu_recycle);
        // Both files in the dog folder are offered.
        assertEquals(2, row.getAdapter().getItemCount());
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doutu_src).performClick();
        // The first sticker reaches the editor as image content whose URI ends with its file name,
        // and one use is counted.
        waitFor(() -> !received.isEmpty());
        assertTrue(received.get(0).endsWith("dog_1.png"));
        assertEquals(1, Settings.getSpeechDoutuCount());

        say("cat");
        // With no cat stickers the empty tip shows and the bar closes.
        waitFor(() -> ime.getString(R.string.speech_doutu_empty_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stickerBar.isShowing());

        // A lone punctuation mark is taken by the open mode; with the mode off it is typed.
        say("，");
        // The mark is taken while the mode is open, so the editor stays empty.
        assertEquals("", editText.getText().toString());

        // The close command turns the mode off and is not typed either.
        say(ime.getString(R.string.speech_doutu_close_command));
        assertFalse(Settings.isSpeechDoutuModeOpen());
        assertEquals("", editText.getText().toString());
        say("？");
        assertEquals("？", editText.getText().toString());
    }
}
