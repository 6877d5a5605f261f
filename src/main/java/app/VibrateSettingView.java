package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Key settings page: a sound panel is placed above the layout's own content, which includes the
 * vibrate slider.
 */
public class VibrateSettingView
{

    Context context;
    FloatSettings settings;
    private AssistProcessService assistService;
    private SoundCallback callback;
    private View rootView;
    private SeekBar vibrateSeekBar;

    public VibrateSettingView(Context context1, FloatSettings floatsettings, InputController inputcontroller, SoundCallback soundcallback, AssistProcessService assistprocessservice)
    {
        context = context1;
        settings = floatsettings;
        callback = soundcallback;
        assistService = assistprocessservice;
        initView();
        // Must run after initView. The listener is already attached, so setting a level different
        // from the bar's start value calls VibrateSeekListener during construction.
        initVibrateLevel();
    }

    private void initVibrateLevel()
    {
        int i = settings.getVibrateLevel();
        vibrateSeekBar.setProgress(i);
    }

    private void initView()
    {
        // false hides the music-keyboard sound option.
        SoundAdjustView soundadjustview = new SoundAdjustView(context, false, callback, assistService);
        // The sound panel is added at index 0, ahead of the layout's existing children.
        rootView = LayoutInflater.from(context).inflate(Layout.key_setting_layout, null);
        ((LinearLayout)rootView.findViewById(ResourceIds.key_setting_layout_ll)).addView(soundadjustview.getView(), 0);
        vibrateSeekBar = (SeekBar)rootView.findViewById(ResourceIds.setting_key_vibrate_seekbar);
        vibrateSeekBar.setOnSeekBarChangeListener(new VibrateSeekListener(this));
    }

    public View getView()
    {
        return rootView;
    }
}
