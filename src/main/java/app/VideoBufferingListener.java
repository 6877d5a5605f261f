/*
 * Passes each buffering update from a MediaPlayer to KeyboardVideoView.setBufferPercentage,
 * together with the view supplied at construction.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final KeyboardVideoView videoView;

    public VideoBufferingListener(KeyboardVideoView keyboardVideoView) {
        this.videoView = keyboardVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        KeyboardVideoView.setBufferPercentage(this.videoView, percent);
    }
}
