/*
 * Drives the keyboard's setting dialogs on a running input method service. Each test starts the
 * service on an editor. It then either builds a settings view itself and shows it through show(),
 * or opens the real dialog with a function key through fontSizeBar(). Input goes through drag(),
 * which sends touch events to a laid-out SeekBar, and through clicks on checkboxes, the grid and
 * radio buttons. Results are read back from the shared FloatSettings, from the static Settings and
 * RunConfig stores, and from the sizes and labels of the drawn keys. @Before has to finish first,
 * as show() asserts that the service accepted the dialog.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfigConstants;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The font size (-31), key sound and vibration (-33) and sound type (-32) dialogs, built and shown
 * on the running keyboard as the function keys open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingDialogsTest {

    private FlyIME ime;
    /**
     * The view the service returned on start; its keyboard and candidate views are searched for
     * keys by code.
     */
    private InputView inputView;
    /**
     * Dialogs that the keyboard builds on its own are still read back through this instance, so it
     * reads the same stored values the service writes.
     */
    private final FloatSettings settings = new FloatSettings();

    @Before
    public void startKeyboard() {
        FlyIMETest.openConfig();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        // The system's token for the keyboard window, so the window and its dialogs can show.
        FlyIMETest.giveWindowToken(ime);
        inputView = FlyIMETest.startOn(ime, editText);
        ime.showWindow(true);
        // Runs the work posted while showing the window before a test touches it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Creates a dialog with only a confirm button and shows it through the service; the assertion
     * fails if the service refuses it. The looper is then run and the view laid out, so its bars
     * have a width for drag() to divide.
     */
    private Dialog show(int title, View view) {
        Dialog dialog = DialogUtils.createCustomDialog(ime, ime.getString(title), view,
                ime.getString(R.string.candidate_text_tip_confirm), null, null, null);
        assertTrue(ime.showDialog(dialog, true));
        ShadowLooper.idleMainLooper();
        FlyIMETest.layout(view);
        return dialog;
    }

    /** The finger goes down near the step, moves onto it and, if release, lets go there. */
    private static void drag(SeekBar bar, int progress, boolean release) {
        // Width of one progress step. A 500 px bar with 20 px padding on each side and max 4 gives
        // (500 - 40) / 4 = 115 px, and progress 4 lands at x = 20 + 115 * 4 = 480.
        float step = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getMax();
        float x = bar.getPaddingLeft() + step * progress;
        // The down starts a little off the target so the move that follows changes the position.
        // It starts to the right for progress 0, where there is no room to the left of the track,
        // and to the left otherwise. The offset is the smaller of a third of a step and three
        // touch slops, so the down stays nearer the target than its neighbour. With the 115 px
        // step and a slop of 8 it is min(38.3, 24) = 24, so the down is at 456.
        float start = x + (progress == 0 ? 1 : -1) * Math.min(step / 3, 3 * ViewConfiguration.get(bar.getContext()).getScaledTouchSlop());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        // Without the up the bar is still being tracked, which lets a test check the live preview
        // before anything is stored.
        if (release) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Text drawn on the letter key with that code, which follows the capital setting.
     */
    private String letterLabel(char code) {
        ActionButton key = (ActionButton) inputView.getKeyboard().findKey(code);
        return ((TextDrawable) key.getDrawablePair().second).getText();
    }

    private static float textSize(KeyboardView keys, int code) {
        return ((TextDrawable) ((ActionButton) keys.findKey(code)).getDrawablePair().second).getTextSize();
    }

    /** The bar of the font size dialog that -31 shows, laid out for dragging. */
    private SeekBar fontSizeBar(int id) {
        // Opening the dialog by key builds it from the stored values, so settings written before
        // this call decide where the bar starts.
        FlyIMETest.press(ime, -31);
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(id);
        FlyIMETest.layout(bar);
        return bar;
    }

    /**
     * The icon's fill colour as one value; the icon must carry a GradientDrawable.
     */
    private static int iconColor(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void fontSizeDialogPreviewsSavesAndSnapsToDefaults() {
        View root = new FontSizeSettingView(ime, settings, ime).getView();
        show(R.string.setting_font_size_style, root);
        SeekBar textBar = root.findViewById(R.id.font_size_candidate_preview_seekbar);
        CheckBox textDefault = root.findViewById(R.id.font_size_candidate_preview_checkbox);
        TextView preview = root.findViewById(R.id.font_size_candidate_preview_text);
        // Preview size at 100%: the candidate text ratio times the fitted candidate font size, so
        // 130% is base * 130 / 100.
        float base = DisplayUtils.getCandidateTextRatio(ime) * DisplayUtils.getFitCandidateFontSize(ime);
        // Progress 2 is the default position, matching the ticked default box.
        assertEquals(2, textBar.getProgress());
        assertTrue(textDefault.isChecked());

        // Dragging to 130% previews it at once; the size is saved when the finger lifts.
        drag(textBar, 4, false);
        assertEquals(base * 130 / 100, preview.getTextSize(), 0.01f);
        assertFalse(textDefault.isChecked());
        // The held drag previews 130, but the stored size is still 100.
        assertEquals(100, settings.getCandidateTextSize());
        drag(textBar, 4, true);
        assertEquals(130, settings.getCandidateTextSize());
        // The default box puts the bar back at 2, stores 100 and restores the base preview size.
        textDefault.performClick();
        assertEquals(2, textBar.getProgress());
        assertEquals(100, settings.getCandidateTextSize());
        assertEquals(base, preview.getTextSize(), 0.01f);

        SeekBar keyBar = root.findViewById(R.id.setting_key_size_seekbar);
        CheckBox keyDefault = root.findViewById(R.id.setting_key_size_default_checkbox);
        // Progress 0 stores key size 0.8; the default box then resets the bar to 2 and the size to
        // 1.0.
        drag(keyBar, 0, true);
        assertEquals(0.8f, settings.getKeySize(), 0f);
        assertFalse(keyDefault.isChecked());
        keyDefault.performClick();
        assertEquals(2, keyBar.getProgress());
        assertEquals(1.0f, settings.getKeySize(), 0f);

        // Big, small: stored and the letter keys redrawn.
        GridView capitals = root.findViewById(R.id.setting_key_capital_gridview);
        // Each grid position is stored as the capital type: 0 draws the h key as H, 1 as h, and
        // type 2 is only checked as stored.
        capitals.performItemClick(capitals.getChildAt(0), 0, 0);
        assertEquals(0, Settings.getKeyCapitalType());
        assertEquals("H", letterLabel('h'));
        capitals.performItemClick(capitals.getChildAt(1), 1, 1);
        assertEquals(1, Settings.getKeyCapitalType());
        assertEquals("h", letterLabel('h'));
        capitals.performItemClick(capitals.getChildAt(2), 2, 2);
        assertEquals(2, Settings.getKeyCapitalType());

        // Opened at 80%, a drag away and back stores 80% again.
        settings.setCandidateTextSize(80);
        // fontSizeBar opens a new dialog through -31 that places its bar from the stored 80.
        // Dragging to 4 and back to 0 must store 80 again, so progress 0 maps to 80.
        textBar = fontSizeBar(R.id.font_size_candidate_preview_seekbar);
        drag(textBar, 4, true);
        drag(textBar, 0, true);
        assertEquals(80, settings.getCandidateTextSize());
    }

    @Test
    public void keySizeBarEndsStoreTheEndSizesAndSizeTheKeyLabels() {
        // Label size before any change, the base that the 1.2 factor is checked against.
        float label = textSize(inputView.getKeyboard(), 'h');
        SeekBar keyBar = fontSizeBar(R.id.setting_key_size_seekbar);
        drag(keyBar, 0, true);
        assertEquals(0.8f, settings.getKeySize(), 0f);
        // getMax() is the far end of the bar and stores 1.2; the redrawn h label is then 1.2 times
        // its earlier size.
        drag(keyBar, keyBar.getMax(), true);
        assertEquals(1.2f, settings.getKeySize(), 0f);
        assertEquals(label * 1.2f, textSize(inputView.getKeyboard(), 'h'), 0.01f);
    }

    @Test
    public void candidateTextSizeFromTheDialogSizesTheNextCandidates() {
        SeekBar textBar = fontSizeBar(R.id.font_size_candidate_preview_seekbar);
        // The far end stores 130. Typing h then fills the candidates, and the one found by code 0
        // on the candidate view must be drawn at the fitted font size times 1.3.
        drag(textBar, textBar.getMax(), true);
        assertEquals(130, settings.getCandidateTextSize());
        FlyIMETest.tap(inputView, 'h');
        assertEquals(DisplayUtils.getFitCandidateFontSize(ime) * 1.3f, textSize(inputView.getCandidate(), 0), 0.01f);
    }

    @Test
    public void keySoundDialogStoresVibrationSoundTypeAndVolumePerType() {
        // Vibration level 20 and skin type 1 are stored before the view is built, which reads
        // them. With this setup the bar starts at 20 and the music keyboard choice is hidden.
        settings.setVibrateLevel(20);
        ImeInitializer.setConfig("runconfig", RunConfigConstants.CURRENT_SKIN_TYPE, 1);
        View root = new VibrateSettingView(ime, settings, ime, new KeySoundPlayer(ime, null), null).getView();
        show(R.string.setting_key_sound_vibrate, root);
        SeekBar vibrate = root.findViewById(R.id.setting_key_vibrate_seekbar);
        assertEquals(20, vibrate.getProgress());
        // The vibration bar's progress is the stored level itself, so 40 stores 40.
        drag(vibrate, 40, true);
        assertEquals(40, settings.getVibrateLevel());

        SeekBar volume = root.findViewById(R.id.sound_adjust_layout_seekbar);
        ImageView icon = root.findViewById(R.id.smallVoice);
        assertEquals(View.GONE, root.findViewById(R.id.setting_select_music_keyboard).getVisibility());
        ((RadioButton) root.findViewById(R.id.setting_select_skin_sound)).performClick();
        ShadowLooper.idleMainLooper();
        // The skin sound choice stores music type 2 and moves the volume bar to 50. Dropping the
        // bar to 0 stores skin volume 0 and gives the icon the colour 0xFF9E9E9E.
        assertEquals(2, RunConfig.getCurrentMusicType());
        assertEquals(50, volume.getProgress());
        drag(volume, 0, true);
        assertEquals(0f, RunConfig.getMusicSkinVolume(), 0f);
        assertEquals(0xFF9E9E9E, iconColor(icon));

        ((RadioButton) root.findViewById(R.id.setting_select_default_sound)).performClick();
        ShadowLooper.idleMainLooper();
        // Back on the default sound, type 0, the bar shows 50 and the icon its other colour. The
        // skin volume stays 0, so each type keeps its own volume.
        assertEquals(0, RunConfig.getCurrentMusicType());
        assertEquals(50, volume.getProgress());
        assertEquals(0xFF3F7FD9, iconColor(icon));
        assertEquals(0f, RunConfig.getMusicSkinVolume(), 0f);
    }

    @Test
    public void soundTypeViewAloneStoresMusicKeyboardVolumeAndDismisses() {
        // Built on its own with true as the second argument, this view shows the music keyboard
        // choice.
        SoundAdjustView adjustView = new SoundAdjustView(ime, true, new KeySoundPlayer(ime, null), null);
        View root = adjustView.getView();
        Dialog dialog = show(R.string.setting_sound_type_adjust, root);
        // The listener is set after the dialog shows; its empty body leaves the chosen type alone
        // when the dialog is dismissed.
        adjustView.setOnDialogDismissListener(new SoundAdjustDismissListener() { });
        RadioButton keyboard = root.findViewById(R.id.setting_select_music_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        keyboard.performClick();
        ShadowLooper.idleMainLooper();
        // Progress 80 is stored as keyboard volume 0.8, while the default skin volume keeps 0.5.
        drag(root.findViewById(R.id.sound_adjust_layout_seekbar), 80, true);
        assertEquals(1, RunConfig.getCurrentMusicType());
        assertEquals(0.8f, RunConfig.getMusicKeyboardVolume(), 0.001f);
        assertEquals(0.5f, RunConfig.getDefaultSkinVolume(), 0f);

        // Dismissing closes the dialog and keeps type 1.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, RunConfig.getCurrentMusicType());
    }
}
