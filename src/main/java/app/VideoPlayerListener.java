/*
 * Callback that receives the MediaPlayer once it is prepared.
 */
package app;

import android.media.MediaPlayer;

public interface VideoPlayerListener {
    void onPlayerPrepared(MediaPlayer mediaPlayer);
}
