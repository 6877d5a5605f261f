/*
 * Builds the key-feel page by inflating its own layout and putting a SoundAdjustView panel, with
 * the keyboard-music option hidden, inside it. The vibration seek bar starts at the stored level
 * and reports moves to VibrateSeekListener. That listener gets this view as a back-reference, so
 * it can reach context and settings. All setup runs in the constructor.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public class VibrateSettingView
{

    Context context;
    FloatSettings settings;
    private AssistProcessService assistService;
    private SoundCallback callback;
    private View rootView;
    private SeekBar vibrateSeekBar;

    public VibrateSettingView(Context context, FloatSettings settings, InputController controller, SoundCallback callback, AssistProcessService assistService)
    {
        this.context = context;
        this.settings = settings;
        this.callback = callback;
        this.assistService = assistService;
        initView();
        initVibrateLevel();
    }

    /**
     * Runs after initView has attached the listener, so restoring a level that differs from the
     * bar's current progress also reaches VibrateSeekListener.
     */
    private void initVibrateLevel()
    {
        int level = settings.getVibrateLevel();
        vibrateSeekBar.setProgress(level);
    }

    private void initView()
    {
        // The panel is built with the keyboard option off and then inserted at index 0, before the
        // layout's existing children.
        SoundAdjustView soundView = new SoundAdjustView(context, false, callback, assistService);
        rootView = LayoutInflater.from(context).inflate(Layout.key_setting_layout, null);
        ((LinearLayout)rootView.findViewById(ResourceIds.key_setting_layout_ll)).addView(soundView.getView(), 0);
        vibrateSeekBar = rootView.findViewById(ResourceIds.setting_key_vibrate_seekbar);
        vibrateSeekBar.setOnSeekBarChangeListener(new VibrateSeekListener(this));
    }

    public View getView()
    {
        return rootView;
    }
}
