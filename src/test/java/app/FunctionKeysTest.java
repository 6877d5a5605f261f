/*
 * Sends function key codes to a running keyboard service and checks their effects. These cover
 * toggled settings and their toasts, launched pages and their extras, and the symbol, edit and
 * panel keys with the modes and layouts they change. They also cover window actions, the update
 * check against a local server, the speech permission prompt and plugin keys. startIme builds the
 * service before each test and keeps its editor, input view and private menu host. press sends a
 * code and returns the latest toast, while symbolKey and the menu host's onGridClick reach
 * handlers with params press does not set. started pops the next activity the application
 * recorded.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.remote.assist.AssistAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import stub.server.LocalBlcServer;

/** Function keys sent to the running IME through its key listener, as the keyboard sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionKeysTest {

    /**
     * Rebuilt before each test; the plugin test replaces it with a new service to model a restart.
     */
    private FlyIME ime;
    /**
     * The private menu host, used for grid clicks whose params carry data.
     */
    private KeyboardMenuHost keys;
    private EditText editText;
    /**
     * The input view from startOn; its keyboard is where layout and tap find keys.
     */
    private InputView view;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only the update test starts it; stopServer does nothing when it is null.
     */
    private LocalBlcServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The window is not shown here; tests that need dialogs or a visible keyboard give it a token
     * and show it themselves.
     */
    @Before
    public void startIme() {
        FlyIMETest.openConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        view = FlyIMETest.startOn(ime, editText);
        keys = ReflectionHelpers.getField(ime, "menuHost");
    }

    /**
     * Returns the latest toast, which can be an earlier one if this key shows none.
     */
    private String press(int keyCode) {
        FlyIMETest.press(ime, keyCode);
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void togglesFlipTheirSettingAndBack() {
        // Each toggle key is pressed twice: the first press turns it on with the opened toast, the
        // second turns it off with the closed toast.
        assertEquals(text(R.string.toast_settings_nigth_mode_opened), press(-34));
        assertEquals(true, Settings.isNightModeEnable());
        assertEquals(text(R.string.toast_settings_nigth_mode_closed), press(-34));
        assertEquals(false, Settings.isNightModeEnable());

        // The starting value comes from the settings, so the flip is checked rather than a fixed
        // value.
        boolean traditional = Settings.isTraditionalChinese();
        assertEquals(text(R.string.toast_settings_traditional_chinese_opened), press(-21));
        assertEquals(!traditional, Settings.isTraditionalChinese());
        assertEquals(text(R.string.toast_settings_traditional_chinese_closed), press(-21));
        assertEquals(traditional, Settings.isTraditionalChinese());

        assertEquals(text(R.string.space_speech_open_tips), press(-41));
        assertEquals(1, Settings.getSpaceSpeechMode());
        assertEquals(text(R.string.space_speech_close_tips), press(-41));
        assertEquals(0, Settings.getSpaceSpeechMode());

        assertEquals(text(R.string.toast_settings_game_keyboard_opened), press(-1367));
        assertEquals(true, GestureNavigationUtils.isGameKeyboardOn());
        assertEquals(text(R.string.toast_settings_game_keyboard_closed), press(-1367));
        assertEquals(false, GestureNavigationUtils.isGameKeyboardOn());
    }

    @Test
    public void inputSettingsKeyLaunchesTheSettingsPage() {
        press(-3);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.iflytek.inputmethod.setting.SettingActivity", intent.getComponent().getClassName());
        assertEquals(1824, intent.getIntExtra("launch_view_from_type", 0));
    }

    private Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsKeysLaunchTheirPagesAndFeedbackNeedsNetwork() {
        press(-58);
        assertEquals(8704, started().getIntExtra("launch_view_from_type", 0));
        press(-43);
        assertEquals(7168, started().getIntExtra("launch_view_from_type", 0));
        // Custom candidates: a notice until their list is loaded (the bar loads it as the keyboard
        // starts), then the page.
        ReflectionHelpers.<DecodeSession>getField(ime, "decodeSession").getCustomCandidate().setCurrentCand(null);
        assertEquals(text(R.string.setting_custom_cand_summary), press(-54));
        DecodeSession session = ReflectionHelpers.getField(ime, "decodeSession");
        // An empty list counts as loaded, so the page opens.
        session.getCustomCandidate().setCurrentCand(new CustomCandList());
        press(-54);
        assertEquals(4096, started().getIntExtra("launch_view_type", 0));

        // The assist service the app hands the keyboard (none under a plain Application).
        FunctionKeyHandler handler = ReflectionHelpers.getField(ime, "functionKeyHandler");
        // Created with Robolectric and handed to the key handler, since a plain Application gives
        // none.
        handler.setAssistService(Robolectric.buildService(AssistAppService.class).create().get());
        press(-13);
        assertEquals("com.iflytek.inputmethod.depend.settingprocess.utils.MmpActivity", started().getComponent().getClassName());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the key shows the no-network tip and starts nothing, so started
        // returns null.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(text(R.string.tip_suggestion_send_no_net), press(-13));
        assertEquals(null, started());
    }

    /**
     * Builds params with only the key code, calls the handler's onKeyDown directly and idles the
     * main looper; returns whether the handler took the key.
     */
    private boolean symbolKey(int keyCode) {
        CellLayoutParams params = CellLayoutParams.obtain();
        params.setKeyCode(keyCode);
        FunctionKeyHandler handler = ReflectionHelpers.getField(ime, "functionKeyHandler");
        boolean handled = handler.onKeyDown(params);
        ShadowLooper.idleMainLooper();
        return handled;
    }

    /** The keys of the shown keyboard's first row. */
    private List<ActionButton> firstRow() {
        // Layout runs first so the keyboard has rows; returns the first row, left to right.
        FlyIMETest.layout(view);
        return view.getKeyboard().getRows().get(0);
    }

    @Test
    public void symbolKeyShowsTheSymbolsWhichCommitDeleteAndGoBack() {
        // Chinese input: the Chinese symbols, held by the symbol lock the symbol key sets.
        press(-1200);
        // No 'q' key means the symbol keys are up.
        assertEquals(null, view.getKeyboard().findKey('q'));
        // Taps on the first row's first two keys commit those symbols, and the tap on -2005
        // deletes the last one.
        FlyIMETest.tap(view, firstRow().get(0));
        FlyIMETest.tap(view, firstRow().get(1));
        assertEquals("\uff0c\u3002", editText.getText().toString());
        FlyIMETest.tap(view, -2005);
        assertEquals("\uff0c", editText.getText().toString());
        // Unlocked, a symbol goes back to the letters.
        FlyIMETest.tap(view, -1019);
        // With the lock released by -1019, the third symbol commits and the keyboard leaves the
        // panel.
        FlyIMETest.tap(view, firstRow().get(2));
        assertEquals("\uff0c\uff1f", editText.getText().toString());
        assertEquals(false, ime.isInPanel());
        press(-1200);
        FlyIMETest.layout(view);
        // Back in the symbols, -2007 also leaves the panel.
        FlyIMETest.tap(view, -2007);
        assertEquals(false, ime.isInPanel());
    }

    @Test
    public void editKeyShowsTheEditKeysWhichMoveSelectCopyAndPaste() {
        editText.setText("hello world");
        press(-1051);
        FlyIMETest.layout(view);
        // home, select, right five times, copy, end, paste
        for (int keyCode : new int[]{-1032, -1034, -1029, -1029, -1029, -1029, -1029, -1036, -1033, -1038}) {
            // After "hello" is copied and the cursor moves to the end, the paste appends it,
            // giving "hello worldhello".
            FlyIMETest.tap(view, keyCode);
        }
        assertEquals("hello worldhello", editText.getText().toString());
        FlyIMETest.tap(view, -1010);
        assertEquals(false, ime.isInPanel());
    }

    @Test
    public void symbolCommitKeyCommitsTheChosenSymbolAndTheSymbolLockKeepsThePanel() {
        press(-1200);
        // Mode 64 reads 1 after -1200, the symbol lock the symbol key sets.
        assertEquals(1, ime.getMode(64));
        // The quick symbols go to the bar, the first one chosen.
        press(-1117);
        // The commit key must report itself handled and commit the chosen quick symbol, and the
        // locked panel stays.
        assertEquals(true, symbolKey(-2001));
        assertEquals("\uff0c", editText.getText().toString());
        assertEquals(true, ime.isInPanel());

        press(-1019);
        press(-1118);
        assertEquals(true, symbolKey(-2001));
        // Unlocked, the second list's chosen entry commits two characters and the panel closes.
        assertEquals("\uff0c\uff08\uff09", editText.getText().toString());
        assertEquals(false, ime.isInPanel());
    }

    @Test
    public void keyboardStateKeysEditAndRefuseOneHandInLandscape() {
        editText.setText("ab");
        editText.setSelection(2);
        // With the cursor after "ab", -1007 removes the character before it, and -1071 then adds a
        // space.
        press(-1007);
        assertEquals("a", editText.getText().toString());
        press(-1071);
        assertEquals("a ", editText.getText().toString());

        int style = Settings.getInputDisplayStyle();
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape -55 only shows a toast refusing one-handed mode, so the display style stays
        // as it was.
        assertEquals(text(R.string.land_support_single_mode), press(-55));
        assertEquals(style, Settings.getInputDisplayStyle());
    }

    @Test
    public void capsSymbolLockLayoutAndLanguageKeysChangeTheKeyboardState() {
        // Caps: 0 goes to 2 (no shift lock in the skin), where the decoder types upper case.
        press(-1016);
        // Mode 128 holds caps; it goes from 0 to 2, and the next press returns it to 0.
        assertEquals(2, ime.getMode(128));
        press('a');
        press(-1071);
        // The letter is committed upper case when space commits it.
        assertEquals("A ", editText.getText().toString());
        press(-1016);
        assertEquals(0, ime.getMode(128));

        press(-1019);
        assertEquals(1, ime.getMode(64));
        press(-1019);
        assertEquals(0, ime.getMode(64));

        // -1324 switches to layout 1, the number keys.
        press(-1324);
        assertEquals(1, layout());
        assertEquals(true, view.getKeyboard().findKey('1') != null);

        int language = ime.getMode(4);
        press(-1053);
        // Language mode 4 flips between 0 and 1 from whatever it was.
        assertEquals(language == 0 ? 1 : 0, ime.getMode(4));
    }

    @Test
    @Config(application = Application.class, shadows = FunctionKeysTest.PickerShadow.class)
    public void displayStyleHideAndPickerKeysActOnTheWindow() {
        // -1309 goes to the one-handed style 1: the keys give up a fifth on the right.
        press(-1309);
        assertEquals(1, Settings.getInputDisplayStyle());
        View root = ime.getInputView();
        // One-handed style 1 pads the input view's right side by a fifth of its width, e.g. 216 px
        // for a width of 1080.
        assertEquals(root.getWidth() / 5, root.getPaddingRight());

        // The system hides the keyboard when it asks to be hidden, and shows its IME picker.
        List<String> asked = new ArrayList<>();
        // A proxy for the system's privileged operations records every method name. For
        // hideMySoftInput it hides the window and completes the future passed as the fourth
        // argument, so a caller waiting on it goes on.
        Object operations = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
                IInputMethodPrivilegedOperations.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    if (method.getName().equals("hideMySoftInput")) {
                        ime.hideWindow();
                        ((AndroidFuture<?>) args[3]).complete(null);
                    }
                    return null;
                });
        // Installed in the service's private mPrivOps holder, so the hide key reaches the proxy.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mPrivOps"), "set",
                ClassParameter.from(IInputMethodPrivilegedOperations.class, operations));
        // The window is shown so there is a shown input view to hide.
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        assertEquals(true, ime.isInputViewShown());
        press(-1072);
        assertEquals(true, asked.contains("hideMySoftInput"));
        assertEquals(false, ime.isInputViewShown());

        press(-1046);
        assertEquals(true, PickerShadow.shown);
    }

    /** The system's input method manager, as far as the picker key reaches it. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so the test reads it after -1046 without a shadow instance; set by the shadowed
         * picker call.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    /** The layout the keyboard shows now. */
    private int layout() {
        // The layout number held in the service's private input config.
        return ((InputConfig) ReflectionHelpers.getField(ime, "inputConfig")).getLayout();
    }

    @Test
    public void panelKeysSwitchThePanelAndBackReturns() {
        int main = layout();
        // Set.add returns false for a layout already seen, so each of the four keys must switch to
        // a layout different from the main one and from each other.
        Set<Integer> shown = new HashSet<>();
        shown.add(main);
        for (int keyCode : new int[]{-1200, -1049, -1201, -1051}) {
            press(keyCode);
            assertEquals(true, shown.add(layout()));
        }
        // -1010 returns to the main layout, and so does -1375 after -1201.
        press(-1010);
        assertEquals(main, layout());
        press(-1201);
        press(-1375);
        assertEquals(main, layout());
    }

    @Test
    public void updateKeyPromptsForANewerVersionAndSaysCurrentForTheSame() throws Exception {
        // A folder served by the local server: a version file naming version 99.2, the apk's file
        // name and info text, and a 16-byte apk.
        File data = folder.newFolder("data");
        new File(data, "files").mkdirs();
        new File(data, "version").mkdirs();
        File latest = new File(data, "version/latest.properties");
        Files.write(latest.toPath(), "version=99.2\nfile=ime.apk\ninfo=faster typing\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "files/ime.apk").toPath(), new byte[16]);
        server = new LocalBlcServer(data);
        String base = server.start();
        // The service's config is loaded with the blc URL file, then the operation URL is pointed
        // at the local server.
        ImeInitializer.init(ime, Collections.singletonMap("url_blc", "url_blc.xml"), new FlyImeConfigImport(ime));
        ImeInitializer.setConfigString("url_blc", "operationblc", base + "operation/blc");

        // The system hands the keyboard window its token and shows it; dialogs attach to it.
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        press(-9);
        // The check finishes off the main thread, so the prompt is waited for instead of read at
        // once.
        AlertDialog prompt = awaitDialog();
        assertEquals("faster typing", Shadows.shadowOf(prompt).getMessage().toString());
        // Accepting starts the download, shown by a notification whose title carries the new
        // version.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) ime.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals(ime.getString(dst.app_upd_download_msg, "99.2"),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A second press reuses the checker, which has finished its first check.
        Files.write(latest.toPath(), ("version=" + ClientInfoManager.getAppVersion() + "\nfile=ime.apk\n")
                .getBytes(StandardCharsets.UTF_8));
        ShadowToast.reset();
        // The version file now names the installed version, so the second check, on the reused
        // checker, ends in the no-update toast.
        press(-9);
        assertEquals(text(dst.message_default_need_not_update_softwire), FlyIMETest.awaitToast());
    }

    /**
     * Polls for up to 10 s, idling the main looper every 10 ms, and returns the latest alert
     * dialog or null when none showed in time.
     */
    private AlertDialog awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void speechKeyWithoutRecordAudioAsksAndItsButtonOpensTheRequestScreen() {
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        // The user has already agreed to the OEM prompt; before that no speech key asks.
        AssistSettings.setOemNotShowPromptDialog(true);
        // Without the record audio permission granted, the speech key shows a prompt instead of
        // starting speech.
        press(-1064);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.request_record_permission_content), Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The positive button opens the request screen with RECORD_AUDIO first in the requested
        // permissions.
        assertEquals("com.iflytek.libdynamicpermission.external.RequestPermissionActivity", started.getComponent().getClassName());
        assertEquals("android.permission.RECORD_AUDIO", started.getStringArrayExtra("key_permissions")[0]);
    }

    @Test
    public void pluginKeyStartsAnInstalledAppPluginTheKeyboardFindsAgainAfterARestart() throws Exception {
        // An app plugin saved by an earlier run, its app on the device with a launcher screen.
        String id = "com.example.notes";
        // An installed package with an apk path and a launcher activity, so a launch intent for it
        // resolves.
        PackageInfo app = new PackageInfo();
        app.packageName = id;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = id;
        app.applicationInfo.sourceDir = folder.newFile("notes.apk").getAbsolutePath();
        ShadowPackageManager packages = Shadows.shadowOf(ime.getPackageManager());
        packages.installPackage(app);
        ComponentName launcher = new ComponentName(id, id + ".MainActivity");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        PluginSummary summary = new PluginSummary();
        summary.mPluginId = id;
        summary.setPluginType(PluginSummary.PLUGIN_TYPE_THIRD_APK);
        summary.mPluginPath = app.applicationInfo.sourceDir;
        summary.mEnable = true;
        // The plugin is saved to the data cache before the new service starts, as an earlier run
        // would have left it.
        PluginData saved = new PluginData();
        saved.setSummary(summary);
        new DataCacheFactory(ime).getDataCache(PluginDataCache.class).savePlugin(saved);

        // A new service stands for the restart and must load the saved plugin itself.
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        keys = ReflectionHelpers.getField(ime, "menuHost");
        DecodeSession session = ReflectionHelpers.getField(ime, "decodeSession");
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s, without idling the main looper, until the plugin wrapper knows the id.
        while (session.getPluginWrapper().getPluginData(id) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        CellLayoutParams params = CellLayoutParams.obtain();
        params.setKeyCode(-44);
        // The plugin id rides in the params' private mData field, and key -44 starts that plugin,
        // here its launcher activity.
        ReflectionHelpers.setField(params, "mData", id);
        keys.onGridClick(null, params);
        ShadowLooper.idleMainLooper();
        assertEquals(launcher, started().getComponent());
    }

    @Test
    public void pluginKeysOpenTheCentreAndTheDetailPageOfAPluginTheWrapperDoesNotKnow() throws Exception {
        // -42 opens the plugin centre with the same view source extra the expression shop
        // receives.
        press(-42);
        Intent centre = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.iflytek.inputmethod.plugin.view.PluginActivity", centre.getComponent().getClassName());
        assertEquals("-101", centre.getStringExtra("view_source"));

        PluginSummary summary = new PluginSummary();
        summary.mPluginId = "com.example.unknown";
        summary.mEnable = true;
        summary.mPluginPath = folder.newFile("unknown.apk").getAbsolutePath();
        PluginData plugin = new PluginData();
        plugin.setSummary(summary);
        CellLayoutParams params = CellLayoutParams.obtain();
        params.setKeyCode(-45);
        // For -45 the data is a typed payload holding plugin data the wrapper has not loaded,
        // which leads to the detail page for its package.
        ReflectionHelpers.setField(params, "mData", new TypedPayload(PayloadType.plugin, plugin));
        keys.onGridClick(null, params);
        ShadowLooper.idleMainLooper();
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PluginDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.unknown", detail.getStringExtra("key_plugin_package"));
        assertEquals("DetailView", detail.getStringExtra("key_view_type"));
    }
}
