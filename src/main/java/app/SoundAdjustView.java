/*
 * Builds the key-sound panel: radio buttons for default, keyboard-music and skin sound, and one
 * volume bar showing the chosen type's volume as a fraction of its max. Three helper listeners
 * share state through package fields. musicType picks which RunConfig volume the bar edits, and
 * initialSelection and volumeChanging decide when a preview sound plays. The inflated rootView is
 * never added to this LinearLayout, so callers must show getView().
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.VolumeAdjustUtil;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

public class SoundAdjustView extends LinearLayout
{

    RadioButton keyboardRadio;
    SeekBar volumeSeekBar;
    ImageView smallVoiceIcon;
    int musicType;
    protected View rootView;
    private RadioButton defaultRadio;
    RadioButton skinRadio;
    private TextView noSoundTip;
    private RadioGroup radioGroup;
    private boolean keyboardOptionEnabled;
    /**
     * False until the first progress change after a reset; while it is true, each further change
     * plays a preview sound.
     */
    boolean volumeChanging;
    /**
     * True from construction or refreshState until the first type change or default-type volume
     * change; while true, a type change plays no preview.
     */
    boolean initialSelection;
    protected Context context;
    private SoundAdjustDismissListener dismissListener;
    SoundCallback callback;
    Handler handler;
    private AssistProcessService assistService;

    public SoundAdjustView(Context context, boolean showKeyboardOption, SoundCallback callback, AssistProcessService assistService)
    {
        super(context);
        keyboardOptionEnabled = false;
        volumeChanging = false;
        initialSelection = true;
        // Created before initView, whose listeners post to it.
        handler = new VolumeUpdateHandler(this);
        this.callback = callback;
        this.context = context;
        keyboardOptionEnabled = showKeyboardOption;
        // This runs before assistService is assigned, so view setup cannot use it.
        initView(context);
        this.assistService = assistService;
    }

    private void initView(Context context)
    {
        // Read before the widgets are built, so refreshState can restore the saved type.
        musicType = RunConfig.getCurrentMusicType();
        rootView = LayoutInflater.from(context).inflate(Layout.sound_adjust_layout, null);
        radioGroup = rootView.findViewById(ResourceIds.radioGroup);
        defaultRadio = rootView.findViewById(ResourceIds.setting_select_default_sound);
        keyboardRadio = rootView.findViewById(ResourceIds.setting_select_music_keyboard);
        skinRadio = rootView.findViewById(ResourceIds.setting_select_skin_sound);
        noSoundTip = rootView.findViewById(ResourceIds.setting_no_sound_tip);
        smallVoiceIcon = rootView.findViewById(ResourceIds.smallVoice);
        // Both listeners are attached before refreshState, so the restored progress and radio
        // check pass through them.
        radioGroup.setOnCheckedChangeListener(new MusicTypeChangeListener(this));
        volumeSeekBar = rootView.findViewById(ResourceIds.sound_adjust_layout_seekbar);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        refreshState();
    }

    private void refreshState()
    {
        // Reset here so the first progress change applied below only arms volumeChanging and plays
        // no sound.
        volumeChanging = false;
        initialSelection = true;
        if(keyboardOptionEnabled)
        {
            keyboardRadio.setVisibility(View.VISIBLE);
            // Falls back to the built-in label when the callback gives no keyboard name.
            if(callback.getMusicKeyboardName() != null)
                keyboardRadio.setText(callback.getMusicKeyboardName());
            else
                keyboardRadio.setText(context.getString(dst.setting_select_music_keyboard));
        } else
        {
            keyboardRadio.setVisibility(View.GONE);
        }
        // The skin option shows only when the current skin type is 1.
        if(RunConfig.getCurrentSkinType() == 1)
            skinRadio.setVisibility(View.VISIBLE);
        else
            skinRadio.setVisibility(View.GONE);
        if(VolumeAdjustUtil.isSystemNoSound(context))
            noSoundTip.setVisibility(View.VISIBLE);
        else
            noSoundTip.setVisibility(View.GONE);
        // Turns stored fractions into progress; 0.3 with a max of 100 gives 30.
        int max = volumeSeekBar.getMax();
        switch(musicType)
        {
        case 1:
            if(RunConfig.getMusicKeyboardVolume() == 0.0F)
                smallVoiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_closed_ic));
            else
                smallVoiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_small_ic));
            volumeSeekBar.setProgress((int)(max * RunConfig.getMusicKeyboardVolume()));
            keyboardRadio.setChecked(true);
            // Returns early so that only type 0 and unknown types reach the default-volume lines
            // after the switch.
            return;

        case 2:
            if(RunConfig.getMusicSkinVolume() == 0.0F)
                smallVoiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_closed_ic));
            else
                smallVoiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_small_ic));
            volumeSeekBar.setProgress((int)(max * RunConfig.getMusicSkinVolume()));
            skinRadio.setChecked(true);
            return;

        case 0:
        default:
            if(RunConfig.getDefaultSkinVolume() == 0.0F)
                smallVoiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_closed_ic));
            else
                smallVoiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_small_ic));
            break;
        }
        volumeSeekBar.setProgress((int)(max * RunConfig.getDefaultSkinVolume()));
        defaultRadio.setChecked(true);
    }

    public View getView()
    {
        return rootView;
    }

    public void setOnDialogDismissListener(SoundAdjustDismissListener listener)
    {
        dismissListener = listener;
    }
}
