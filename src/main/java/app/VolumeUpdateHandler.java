/*
 * Applies volume updates posted by MusicTypeChangeListener. Message 1 moves the volume bar to arg1
 * and shows the muted icon for 0 or the small-voice icon otherwise; any other code is ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

class VolumeUpdateHandler extends Handler
{

    final SoundAdjustView soundView;

    VolumeUpdateHandler(SoundAdjustView soundView)
    {
        this.soundView = soundView;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1:
            // If the value changes, this also runs VolumeSeekListener, which sets the same icon
            // and stores the fraction back.
            soundView.volumeSeekBar.setProgress(message.arg1);
            if(message.arg1 == 0)
                soundView.smallVoiceIcon.setImageDrawable(soundView.context.getResources().getDrawable(R.drawable.voice_closed_ic));
            else
                soundView.smallVoiceIcon.setImageDrawable(soundView.context.getResources().getDrawable(R.drawable.voice_small_ic));
            break;
        }
    }
}
