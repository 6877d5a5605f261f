/*
 * Runs the keyboard service in Robolectric on a real editor and checks its clipboard history,
 * panel, settings dialog and the actions taken on new clips. startKeyboard sets up the four
 * preference stores, starts FlyIME on an EditText hosted in an activity, and takes the service's
 * private clipBoardManager along with the system clipboard. copy puts plain text on the system
 * clipboard and idles the main looper, so the manager's listener records it; history reads the
 * stored list, newest first. PanelHost stands in for the panel's host: it commits through the
 * service's input connection and counts dismissals. openPanel builds the view through the manager.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;
import com.iflytek.inputmethod.input.view.display.clipboard.ClipBoardManagerActivity;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The clipboard from the running keyboard: history capture, the panel, its settings and the follow-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipBoardTest {

    private Application app;
    private EditText editText;
    private FlyIME ime;
    /**
     * Read from the service by reflection; it must be read again whenever the service is rebuilt,
     * as the restart test does.
     */
    private ClipBoardManager manager;
    private ClipboardManager system;

    @Before
    public void startKeyboard() {
        app = RuntimeEnvironment.getApplication();
        Map<String, String> stores = new LinkedHashMap<>();
        stores.put("url_blc", "config_data_lib_sp.xml");
        stores.put("runconfig", "inner_preferences.xml");
        stores.put("setting", "preferences.xml");
        stores.put("assist_setting", "assistsettings.xml");
        ImeInitializer.init(app, stores, new FlyImeConfigImport(app));
        editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        manager = ReflectionHelpers.getField(ime, "clipBoardManager");
        system = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void copy(String text) {
        system.setPrimaryClip(ClipData.newPlainText(null, text));
        // The manager reacts to the primary clip change through posted work, so idling makes the
        // new clip visible to history.
        ShadowLooper.idleMainLooper();
    }

    private List<String> history() {
        final List<String> result = new ArrayList<>();
        // result is returned right after the call, so this relies on getAllContent calling back
        // before it returns.
        manager.getAllContent(list -> result.addAll(list));
        return result;
    }

    /** The panel's host as ClipBoardCallback is to it: commits to the editor, shows dialogs, switches the listener. */
    private class PanelHost implements IClipBoardViewCallBack {
        ClipBoardView view;
        /**
         * Raised by one on each dismissAll, which a commit from the list and the back button each
         * call.
         */
        int dismissed;
        /**
         * Holds the manager-page intent without starting it; the settings test starts the activity
         * itself from this intent.
         */
        Intent launched;

        @Override public boolean isClipboardFirstShow() { return false; }
        @Override public void setClipBoardViewFirstShow() { }
        @Override public void commitClipBoardContent(String content) {
            ime.getCurrentInputConnection().commitText(content, 1);
        }
        @Override public void dismissAll() { dismissed++; }
        @Override public int getInputWidth() { return 0; }
        @Override public int getDisplayHeight() { return 0; }
        @Override public boolean isNightModeEnable() { return false; }
        /**
         * Shown at once, so ShadowDialog.getLatestDialog finds the dialog the panel asked for.
         */
        @Override public void showDialogNotDismissPopWindow(Dialog dialog) { dialog.show(); }
        /**
         * Starts or stops the manager's clipboard listener, then redraws, so view must already be
         * set before the panel calls this.
         */
        @Override public void updateClipBoardStatus(boolean enable) {
            if (enable) {
                manager.startClipBoardListener();
            } else {
                manager.stopClipBoardListener();
            }
            view.refreshView();
        }
        @Override public void jumpToManagerPage() {
            launched = new Intent(app, ClipBoardManagerActivity.class);
        }
    }

    private ClipBoardView openPanel(PanelHost host) {
        // The view is stored on the host before idling, because updateClipBoardStatus calls
        // refreshView on it.
        host.view = (ClipBoardView) manager.getClipBoardView(host);
        ShadowLooper.idleMainLooper();
        return host.view;
    }

    @Test
    public void copiedTextIsKeptNewestFirstUnlessFilteredOrOff() {
        copy("alpha");
        copy("beta");
        // The newer copy comes first in the history.
        assertEquals(Arrays.asList("beta", "alpha"), history());

        // An unset BLC 110188 and the user's default setting leave the Taobao-code filter on.
        copy("复制这条信息￥AbCdEf12345￥打开手机淘宝");
        // The code-shaped clip is dropped, so the size stays at 2.
        assertEquals(2, history().size());

        Settings.setClipboardEnable(false);
        // With the clipboard setting off, no new clips are stored, and the earlier history is
        // kept.
        copy("gamma");
        assertEquals(Arrays.asList("beta", "alpha"), history());
    }

    @Test
    public void panelListsCommitsDeletesAndCloses() {
        copy("alpha");
        copy("beta");
        PanelHost host = new PanelHost();
        ClipBoardView view = openPanel(host);
        TextView count = view.findViewById(ResourceIds.clipboard_menu_list_count_tv);
        ListView list = view.findViewById(ResourceIds.clipboard_expand_list_view);
        // The count label shows stored clips over the limit of 100.
        assertEquals("（2/100）", count.getText().toString());
        assertEquals("beta", list.getAdapter().getItem(0));

        // Position 1 is the older clip "alpha"; committing it types it into the editor and
        // dismisses the panel once.
        list.performItemClick(null, 1, 1);
        assertEquals("alpha", editText.getText().toString());
        assertEquals(1, host.dismissed);

        // Opened again, the committed clip is on top; a long press and OK delete it.
        view = openPanel(host);
        count = view.findViewById(ResourceIds.clipboard_menu_list_count_tv);
        list = view.findViewById(ResourceIds.clipboard_expand_list_view);
        // Committing a clip moves it to the top of the history.
        assertEquals("alpha", list.getAdapter().getItem(0));
        // The long-click listener is called directly; its confirmation dialog's positive button
        // deletes the clip, and the count updates once posted work runs.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("（1/100）", count.getText().toString());
        assertEquals(Collections.singletonList("beta"), history());

        view.findViewById(ResourceIds.clipboard_menu_back_btn).performClick();
        // Back calls dismissAll as well, which brings the count to 2.
        assertEquals(2, host.dismissed);
    }

    @Test
    public void disabledPanelPromptsAndTheButtonTurnsItOn() {
        Settings.setClipboardEnable(false);
        PanelHost host = new PanelHost();
        ClipBoardView view = openPanel(host);
        View enable = view.findViewById(ResourceIds.btn_clip_enable);
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.clipboard_menu_first_prompt).getVisibility());
        assertEquals(View.VISIBLE, enable.getVisibility());
        // While the clipboard is disabled, the prompt and the enable button take the list's place.
        assertEquals(View.GONE, view.findViewById(ResourceIds.clipboard_expand_list_view).getVisibility());

        // The click turns the setting on, restarts the listener through updateClipBoardStatus,
        // shows a toast and hides the button, so the next copy is stored.
        enable.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Settings.isClipboardEnable());
        assertEquals("剪贴板已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, enable.getVisibility());
        copy("delta");
        assertEquals(Collections.singletonList("delta"), history());
    }

    @Test
    public void settingsPanelStoresTogglesGreysSubRowsAndOpensTheManager() {
        copy("alpha");
        PanelHost host = new PanelHost();
        openPanel(host).findViewById(ResourceIds.clipboard_menu_manager).performClick();
        // The dialog's root view is reached through one of its known rows, so every row below can
        // be found from it.
        View root = ShadowDialog.getLatestDialog().findViewById(ResourceIds.clip_manage).getRootView();
        View filterRow = root.findViewById(ResourceIds.clip_taokouling);
        CheckBox filterBox = filterRow.findViewById(ResourceIds.speech_setting_checkbox);
        TextView manageTitle = root.findViewById(ResourceIds.clip_manage_title);
        assertTrue(filterBox.isChecked());

        // Turning the switch off also unchecks the filter box, disables the sub-rows and greys the
        // manage title with the disabled color.
        root.findViewById(ResourceIds.clip_switch).performClick();
        assertFalse(Settings.isClipboardEnable());
        assertFalse(filterRow.isEnabled());
        assertFalse(filterBox.isChecked());
        assertFalse(root.findViewById(ResourceIds.clip_showcandi).isEnabled());
        assertFalse(root.findViewById(ResourceIds.clip_manage).isEnabled());
        assertEquals(app.getResources().getColor(R.color.emction_custom_btn_disable), manageTitle.getCurrentTextColor());

        root.findViewById(ResourceIds.clip_switch).performClick();
        assertTrue(Settings.isClipboardEnable());
        // Turning the switch back on checks the filter box again, so the stored filter setting
        // survived the switch-off.
        assertTrue(filterBox.isChecked());
        filterRow.performClick();
        assertFalse(Settings.isClipBoardFilterSettingOpen());
        root.findViewById(ResourceIds.clip_showcandi).performClick();
        assertFalse(Settings.isClipBoardCandidateShow());

        root.findViewById(ResourceIds.clip_manage).performClick();
        // clip_manage calls jumpToManagerPage; the recorded intent then builds the manager
        // activity, whose first content child is the list of stored clips.
        ClipBoardManagerActivity page = Robolectric.buildActivity(ClipBoardManagerActivity.class, host.launched).setup().get();
        ListView entries = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, entries.getAdapter().getCount());
        assertEquals("alpha", entries.getAdapter().getItem(0));
    }

    @Test
    public void theFirstClipOpensTheMenuWithTheGuideTipOnceAndAnOpenMenuScrollsToTheClipboard() throws Exception {
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        LayoutAreaEvent layout = ((InputView) ime.getInputView()).getLayoutContainer().getLayout();
        // Mode 8 reads 0 before any clip; the first clip on the letters sets it to 9.
        assertEquals(0, ime.getInputConfig().getMode(8));

        // A copy in the edit panel opens no menu over its keys and leaves the guide unseen.
        InputView view = (InputView) ime.getInputView();
        editText.setText("hello world");
        FlyIMETest.press(ime, -1051);
        FlyIMETest.layout(view);
        // The looper is idled after each tap, so each key's posted edit work finishes before the
        // next key.
        for (int keyCode : new int[]{-1032, -1034, -1029, -1029, -1029, -1029, -1029, -1036, -1033, -1038}) {
            FlyIMETest.tap(view, keyCode);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("hello worldhello", editText.getText().toString());
        assertFalse(view.getLayoutContainer().getLayout().isMenuShown());
        // The copy in the edit panel must leave the guide flag unset, so the guide is still due on
        // the letters.
        assertFalse(RunConfig.isClipboardGuideShow());
        FlyIMETest.tap(view, -1010);
        // The layout is fetched again after the last tap, so the checks below read the layout that
        // is current.
        layout = view.getLayoutContainer().getLayout();

        // On the letters the first clip opens the menu (panel 9) and shows the guide tip until tapped.
        copy("alpha");
        assertTrue(layout.isMenuShown());
        assertEquals(9, ime.getInputConfig().getMode(8));
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(app.getString(R.string.clipboard_guide_tip), ((TextView) tip.getContentView()).getText().toString());
        assertTrue(RunConfig.isClipboardGuideShow());
        // The first clip also sets the superscript flag in the runconfig store.
        assertTrue(ImeInitializer.getBoolean("runconfig", "is_clipboard_superscript_show"));
        tip.getContentView().performClick();
        assertFalse(tip.isShowing());

        // The next clip shows no guide.
        copy("beta");
        // The latest popup window is still the same instance, so the second clip created no new
        // guide window.
        assertTrue(tip == shadowOf(app).getLatestPopupWindow());

        // With the menu open, the guide scrolls it to the clipboard item.
        RunConfig.setIsClipboardGuideShow(false);
        MenuCellArea menu = ((KeyboardMenuHost) ReflectionHelpers.getField(ime, "menuHost")).getMenuArea();
        copy("gamma");
        long end = System.currentTimeMillis() + 5000;
        // Reaching scrollState 1 takes several looper turns, so the loop idles and sleeps for up
        // to 5 seconds.
        while (menu.scrollState != 1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals(1, menu.scrollState);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aNewClipPostsAtMostOneFollowUpInTheCodesOrder() {
        // The first-clip guide was shown before.
        RunConfig.setIsClipboardGuideShow(true);
        // "show in candidate bar" is on by default: a short phrase is offered, and nothing else follows.
        copy("https://example.com/a");
        // With the candidate-bar option on, the clip is announced in a toast with a prefix, and no
        // activity starts.
        assertEquals("剪贴板：https://example.com/a", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        Settings.setClipBoardCandidateShow(false);
        // A verification code is taken off the system clipboard once the history has it.
        copy("验证码 482913");
        // Passes whether the system clipboard has no clip at all or only an empty one.
        assertFalse(system.hasPrimaryClip() && system.getPrimaryClip().getItemAt(0).getText().length() > 0);
        // The code is still stored at the top of the history, even though it was taken off the
        // system clipboard.
        assertEquals("验证码 482913", history().get(0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A link is opened by the link checker.
        copy("https://example.com/b");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/b", opened.getDataString());
        // A second null check shows that exactly one activity started for this clip.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void historyKeepsTheNewestHundredAcrossRestarts() {
        // Copies 101 clips, numbered 0 to 100, one more than the limit of 100, so "clip 0" is
        // pushed out.
        for (int i = 0; i <= 100; i++) {
            copy("clip " + i);
        }
        // Copying an existing clip again moves it to the top instead of adding a second copy,
        // which the size of 100 confirms.
        copy("clip 50");
        // Rebuilding the service reloads the history from storage, so the manager is taken from
        // the new service.
        ime.onDestroy();
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        manager = ReflectionHelpers.getField(ime, "clipBoardManager");

        List<String> clips = history();
        assertEquals(100, clips.size());
        assertEquals("clip 50", clips.get(0));
        assertEquals("clip 100", clips.get(1));
        assertFalse(clips.contains("clip 0"));
        TextView count = openPanel(new PanelHost()).findViewById(ResourceIds.clipboard_menu_list_count_tv);
        assertEquals("（100/100）", count.getText().toString());
        // At the limit, the count label switches to its max color.
        assertEquals(app.getResources().getColor(R.color.clipboard_menu_list_count_max_tv), count.getCurrentTextColor());

        // While the file can't be written, a new clip stays listed; the next save writes the file again.
        File file = new File(app.getFilesDir(), "clipboard_history.json");
        // Replacing the history file with a directory makes the save fail; afterwards the history
        // holds only the new clip.
        assertTrue(file.delete() && file.mkdir());
        copy("clip 101");
        assertEquals(Collections.singletonList("clip 101"), history());
        // Removing the directory lets the next save create the file again, and both new clips are
        // listed.
        assertTrue(file.delete());
        copy("clip 102");
        assertEquals(Arrays.asList("clip 102", "clip 101"), history());
    }

    @Test
    public void taobaoFilterFollowsBlcKeysAndTheUserSetting() {
        String code = "￥AbCdEf12345￥";
        // BLC's 110188 at 0 turns the filter off.
        BlcConfig.setBlcConfig(Collections.singletonMap("110188", 0));
        copy(code);
        assertEquals(code, history().get(0));

        BlcConfig.setBlcConfig(Collections.singletonMap("110188", 1));
        Settings.setClipBoardFilterSettingOpen(false);
        copy("a " + code);
        // With the server key at 1 and the user setting off, a code-shaped clip is kept.
        assertEquals("a " + code, history().get(0));

        Settings.setClipBoardFilterSettingOpen(true);
        // Line breaks don't hide a code from the pattern.
        copy("b\n" + code);
        // With both the server key and the user setting on, the clip with a code after a line
        // break is dropped, so the previous clip stays on top.
        assertEquals("a " + code, history().get(0));

        Map<String, String> server = new LinkedHashMap<>();
        // Server key 110189 supplies a pattern; the Java escape makes it "code-" followed by
        // digits, so "code-42" is filtered.
        server.put("110189", "code-\\d+");
        BlcConfig.setBlcConfigString(server);
        copy("code-42");
        copy("c " + code);
        // Once a server pattern is set, the clip shaped like the built-in code is kept, so the
        // server pattern takes over from the built-in one.
        assertEquals("c " + code, history().get(0));
        assertFalse(history().contains("code-42"));

        server.put("110189", "CLOSE");
        BlcConfig.setBlcConfigString(server);
        // With CLOSE as the server value, "code-43" is no longer filtered and is stored at the
        // top.
        copy("code-43");
        assertEquals("code-43", history().get(0));
    }
}
