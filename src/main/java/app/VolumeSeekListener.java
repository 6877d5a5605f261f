package app;

import android.widget.SeekBar;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class VolumeSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final SoundAdjustView soundView;

    VolumeSeekListener(SoundAdjustView soundadjustview)
    {
        soundView = soundadjustview;
    }

    /**
     * Saves the fraction for the current type on every change, including changes made in code by
     * the handler and refreshState.
     */
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        if(i == 0)
            soundView.smallVoiceIcon.setImageDrawable(soundView.context.getResources().getDrawable(R.drawable.voice_closed_ic));
        else
            soundView.smallVoiceIcon.setImageDrawable(soundView.context.getResources().getDrawable(R.drawable.voice_small_ic));
        // Progress 30 with max 100 stores 0.3.
        float f = (float)i / (float)seekbar.getMax();
        switch(soundView.musicType)
        {
        default:
            RunConfig.setDefaultSkinVolume(f);
            break;

        case 1:
            RunConfig.setMusicKeyboardVolume(f);
            // Only the music-keyboard volume is also pushed live to the callback.
            soundView.callback.setMusicVolume(f);
            break;

        case 2:
            RunConfig.setMusicSkinVolume(f);
            break;
        }
        // The first change after a reset is silent. Later changes play a preview sound.
        if(soundView.volumeChanging)
            soundView.callback.playKeySound(0, -1);
        soundView.volumeChanging = true;
        // Moving the bar while the default type is selected also ends initialSelection, so the
        // next radio change plays a sound.
        if(soundView.musicType == 0)
            soundView.initialSelection = false;
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
