/*
 * Stores each volume bar move as a fraction for the current music type and updates the mute icon.
 * From the second change after a reset, it also plays a preview sound. Only the keyboard-music
 * type also pushes the volume to the callback.
 */
package app;

import android.widget.SeekBar;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class VolumeSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final SoundAdjustView soundView;

    VolumeSeekListener(SoundAdjustView soundView)
    {
        this.soundView = soundView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(progress == 0)
            soundView.smallVoiceIcon.setImageDrawable(soundView.context.getResources().getDrawable(R.drawable.voice_closed_ic));
        else
            soundView.smallVoiceIcon.setImageDrawable(soundView.context.getResources().getDrawable(R.drawable.voice_small_ic));
        // Casting before dividing keeps the fraction; progress 25 of 100 stores 0.25.
        float volume = (float)progress / seekBar.getMax();
        switch(soundView.musicType)
        {
        // Any type other than 1 or 2 edits the default-skin volume.
        default:
            RunConfig.setDefaultSkinVolume(volume);
            break;

        case 1:
            RunConfig.setMusicKeyboardVolume(volume);
            soundView.callback.setMusicVolume(volume);
            break;

        case 2:
            RunConfig.setMusicSkinVolume(volume);
            break;
        }
        // The first change after a reset only arms this flag. MusicTypeChangeListener clears it so
        // the bar move it posts stays silent.
        if(soundView.volumeChanging)
            soundView.callback.playKeySound(0, -1);
        soundView.volumeChanging = true;
        // A default-type volume change also ends the initial period, so the next type change plays
        // a preview.
        if(soundView.musicType == 0)
            soundView.initialSelection = false;
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
