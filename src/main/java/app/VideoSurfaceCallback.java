/*
 * Ties a KeyboardVideoView to its surface's lifecycle. Creation stores the holder and opens the
 * video, and destruction clears the holder and releases the player. A size change records the
 * surface size and starts playback when the target state is 3 and the surface matches the video
 * size.
 */
package app;

import android.view.SurfaceHolder;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final KeyboardVideoView videoView;

    public VideoSurfaceCallback(KeyboardVideoView keyboardVideoView) {
        this.videoView = keyboardVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        KeyboardVideoView.setSurfaceWidth(this.videoView, width);
        KeyboardVideoView.setSurfaceHeight(this.videoView, height);
        boolean targetPlaying = KeyboardVideoView.getTargetState(this.videoView) == 3;
        boolean sizeMatches = KeyboardVideoView.getVideoWidth(this.videoView) == width && KeyboardVideoView.getVideoHeight(this.videoView) == height;
        if (KeyboardVideoView.getMediaPlayer(this.videoView) != null && targetPlaying && sizeMatches) {
            // A stored seek position is applied before start; 0 means there is none.
            if (KeyboardVideoView.getSeekWhenPrepared(this.videoView) != 0) {
                this.videoView.seekTo(KeyboardVideoView.getSeekWhenPrepared(this.videoView));
            }
            this.videoView.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        KeyboardVideoView.setSurfaceHolder(this.videoView, surfaceHolder);
        KeyboardVideoView.openVideo(this.videoView);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        KeyboardVideoView.setSurfaceHolder(this.videoView, null);
        KeyboardVideoView.release(this.videoView, true);
    }
}
