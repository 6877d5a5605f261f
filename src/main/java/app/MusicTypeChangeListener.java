/*
 * Reacts to a sound-type radio choice: 1 for keyboard music, 2 for skin, and 0 for anything else.
 * It records the type in RunConfig and on the view, then posts message 1 so VolumeUpdateHandler
 * moves the volume bar to that type's stored volume. From the second selection on, it also plays a
 * preview key sound.
 */
package app;

import android.os.Message;
import android.widget.RadioGroup;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class MusicTypeChangeListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final SoundAdjustView soundView;

    MusicTypeChangeListener(SoundAdjustView soundView)
    {
        this.soundView = soundView;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Volumes are stored as fractions of the bar's max; 0.5 with a max of 100 posts progress
        // 50.
        int max = soundView.volumeSeekBar.getMax();
        Message message;
        if(checkedId == soundView.keyboardRadio.getId())
        {
            RunConfig.setCurrentMusicType(1);
            // Only while skin music is off is the keyboard or default choice also written as the
            // no-music-skin effect; the skin branch never writes it.
            if(!RunConfig.getMusicSkinEnabled())
                RunConfig.setNoMusicSkinEffect(1);
            soundView.musicType = 1;
            message = Message.obtain();
            message.what = 1;
            message.arg1 = (int)(max * RunConfig.getMusicKeyboardVolume());
            // Posting through the handler moves the bar after this callback returns, not inside
            // it.
            soundView.handler.sendMessage(message);
        } else
        if(checkedId == soundView.skinRadio.getId())
        {
            RunConfig.setCurrentMusicType(2);
            soundView.musicType = 2;
            message = Message.obtain();
            message.what = 1;
            message.arg1 = (int)(max * RunConfig.getMusicSkinVolume());
            soundView.handler.sendMessage(message);
        } else
        {
            RunConfig.setCurrentMusicType(0);
            if(!RunConfig.getMusicSkinEnabled())
                RunConfig.setNoMusicSkinEffect(0);
            soundView.musicType = 0;
            message = Message.obtain();
            message.what = 1;
            message.arg1 = (int)(max * RunConfig.getDefaultSkinVolume());
            soundView.handler.sendMessage(message);
        }
        // initialSelection is still true after refreshState's programmatic check, so that first
        // check plays no sound.
        if(!soundView.initialSelection)
            soundView.callback.playKeySound(0, -1);
        soundView.initialSelection = false;
        // Clearing this makes the bar move posted above stay silent; VolumeSeekListener arms it
        // again on that move.
        soundView.volumeChanging = false;
    }
}
