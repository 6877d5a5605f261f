package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.remote.assist.AssistAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Function keys sent to the running IME through its key listener, as the keyboard sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionKeysTest {

    private FlyIME ime;
    private KeyboardMenuHost keys;
    private EditText editText;

    @Before
    public void startIme() {
        FlyIMETest.openConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
        keys = ReflectionHelpers.getField(ime, "menuHost");
    }

    private String press(int keyCode) {
        CellLayoutParams params = CellLayoutParams.obtain();
        params.setKeyCode(keyCode);
        keys.onGridClick(null, params);
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void togglesFlipTheirSettingAndBack() {
        assertEquals(text(R.string.toast_settings_nigth_mode_opened), press(-34));
        assertEquals(true, Settings.isNightModeEnable());
        assertEquals(text(R.string.toast_settings_nigth_mode_closed), press(-34));
        assertEquals(false, Settings.isNightModeEnable());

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
        // Custom candidates: a notice until their list is loaded, then the page.
        assertEquals(text(R.string.setting_custom_cand_summary), press(-54));
        DecodeSession session = ReflectionHelpers.getField(ime, "decodeSession");
        session.getCustomCandidate().setCurrentCand(new CustomCandList());
        press(-54);
        assertEquals(4096, started().getIntExtra("launch_view_type", 0));

        // The assist service the app hands the keyboard (none under a plain Application).
        FunctionKeyHandler handler = ReflectionHelpers.getField(ime, "functionKeyHandler");
        handler.setAssistService(Robolectric.buildService(AssistAppService.class).create().get());
        press(-13);
        assertEquals("com.iflytek.inputmethod.depend.settingprocess.utils.MmpActivity", started().getComponent().getClassName());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(text(R.string.tip_suggestion_send_no_net), press(-13));
        assertEquals(null, started());
    }

    private boolean symbolKey(int keyCode) {
        CellLayoutParams params = CellLayoutParams.obtain();
        params.setKeyCode(keyCode);
        FunctionKeyHandler handler = ReflectionHelpers.getField(ime, "functionKeyHandler");
        boolean handled = handler.onKeyDown(params);
        ShadowLooper.idleMainLooper();
        return handled;
    }

    @Test
    public void symbolPanelKeysDeleteAndGoBack() {
        editText.setText("ab");
        editText.setSelection(2);
        press(-1200);
        assertEquals(true, symbolKey(-2005));
        assertEquals("a", editText.getText().toString());
        assertEquals(true, ime.isInPanel());
        assertEquals(true, symbolKey(-2007));
        assertEquals(false, ime.isInPanel());
        assertEquals(false, symbolKey(-99));
    }

    @Test
    public void keyboardStateKeysEditAndRefuseOneHandInLandscape() {
        editText.setText("ab");
        editText.setSelection(2);
        press(-1007);
        assertEquals("a", editText.getText().toString());
        press(-1071);
        assertEquals("a ", editText.getText().toString());

        int style = Settings.getInputDisplayStyle();
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(text(R.string.land_support_single_mode), press(-55));
        assertEquals(style, Settings.getInputDisplayStyle());
    }

    /** The layout the keyboard shows now. */
    private int layout() {
        return ((InputConfig) ReflectionHelpers.getField(ime, "inputConfig")).getLayout();
    }

    @Test
    public void panelKeysSwitchThePanelAndBackReturns() {
        int main = layout();
        Set<Integer> shown = new HashSet<>();
        shown.add(main);
        for (int keyCode : new int[]{-1200, -1049, -1201, -1051}) {
            press(keyCode);
            assertEquals(true, shown.add(layout()));
        }
        press(-1010);
        assertEquals(main, layout());
        press(-1201);
        press(-1375);
        assertEquals(main, layout());
    }
}
