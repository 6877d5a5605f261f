package com.iflytek.inputmethod.input.view.display.speech;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import app.VideoBufferingListener;
import app.VideoMessageHandler;
import app.VideoPlayerListener;
import app.VideoSurfaceCallback;

/**
 * The speech panel's video ad player: a SurfaceView that plays one video file (from the ad
 * directory) with a MediaPlayer once its surface is there. VideoSurfaceCallback opens, starts and
 * releases it with the surface, VideoBufferingListener hands it the buffering percentage and
 * VideoMessageHandler refreshes the progress off the main thread. Its owner gets the prepared
 * player through its VideoPlayerListener and the events as messages on its handler (what 0 the
 * progress: position, duration; what 1 a seek: position and the message's arg2).
 */
public class KeyboardVideoView extends SurfaceView {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private static final long PROGRESS_INTERVAL = 1000L;

    private final String videoPath;
    private final VideoPlayerListener playerListener;
    private final Handler eventHandler;
    private final VideoMessageHandler messageHandler;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private int seekWhenPrepared;
    private int bufferPercentage;

    public KeyboardVideoView(Context context, String videoPath, VideoPlayerListener playerListener, Handler eventHandler) {
        super(context);
        this.videoPath = videoPath;
        this.playerListener = playerListener;
        this.eventHandler = eventHandler;
        this.messageHandler = new VideoMessageHandler(this);
        getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    /**
     * A player that is prepared (or playing, or at its end) takes seeks and starts.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /**
     * Plays now when prepared, otherwise as soon as it is.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            messageHandler.sendEmptyMessage(0);
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Seeks now when prepared, otherwise keeps the position for when it is.
     */
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = position;
        }
    }

    /**
     * Hands the owner the position and the duration (event 0); with repeat, again a second later
     * while it plays.
     */
    public void updateProgress(boolean repeat) {
        MediaPlayer player = mediaPlayer;
        if (player == null || !isInPlaybackState()) {
            return;
        }
        notifyEvent(this, 0, player.getCurrentPosition(), player.getDuration());
        if (repeat && currentState == STATE_PLAYING) {
            messageHandler.sendEmptyMessageDelayed(0, PROGRESS_INTERVAL);
        }
    }

    private void onPrepared(MediaPlayer player) {
        currentState = STATE_PREPARED;
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        if (playerListener != null) {
            playerListener.onPlayerPrepared(player);
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (videoWidth != 0 && videoHeight != 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);
            // A surface of another size starts playing from surfaceChanged once it has the
            // video's size.
            if (surfaceWidth != videoWidth || surfaceHeight != videoHeight) {
                return;
            }
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    // What the surface callback, the buffering listener and the message handler reach.

    public static void setBufferPercentage(KeyboardVideoView view, int percent) {
        view.bufferPercentage = percent;
    }

    public static void notifyEvent(KeyboardVideoView view, int event, int arg1, int arg2) {
        if (view.eventHandler != null) {
            view.eventHandler.obtainMessage(event, arg1, arg2).sendToTarget();
        }
    }

    public static void setSurfaceWidth(KeyboardVideoView view, int width) {
        view.surfaceWidth = width;
    }

    public static void setSurfaceHeight(KeyboardVideoView view, int height) {
        view.surfaceHeight = height;
    }

    public static int getTargetState(KeyboardVideoView view) {
        return view.targetState;
    }

    public static int getVideoWidth(KeyboardVideoView view) {
        return view.videoWidth;
    }

    public static int getVideoHeight(KeyboardVideoView view) {
        return view.videoHeight;
    }

    public static MediaPlayer getMediaPlayer(KeyboardVideoView view) {
        return view.mediaPlayer;
    }

    public static int getSeekWhenPrepared(KeyboardVideoView view) {
        return view.seekWhenPrepared;
    }

    public static void setSurfaceHolder(KeyboardVideoView view, SurfaceHolder holder) {
        view.surfaceHolder = holder;
    }

    /**
     * Prepares a new player for the file on the surface; it waits for both.
     */
    public static void openVideo(final KeyboardVideoView view) {
        if (view.videoPath == null || view.surfaceHolder == null) {
            return;
        }
        release(view, false);
        MediaPlayer player = new MediaPlayer();
        view.mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                view.onPrepared(mp);
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                view.videoWidth = width;
                view.videoHeight = height;
                if (width != 0 && height != 0) {
                    view.getHolder().setFixedSize(width, height);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                view.currentState = STATE_PLAYBACK_COMPLETED;
                view.targetState = STATE_PLAYBACK_COMPLETED;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                view.currentState = STATE_ERROR;
                view.targetState = STATE_ERROR;
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new VideoBufferingListener(view));
        view.bufferPercentage = 0;
        try {
            player.setDataSource(view.videoPath);
            player.setDisplay(view.surfaceHolder);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            view.currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            view.currentState = STATE_ERROR;
            view.targetState = STATE_ERROR;
        }
    }

    /**
     * Lets the player go; clearTargetState also forgets that it was to play.
     */
    public static void release(KeyboardVideoView view, boolean clearTargetState) {
        view.messageHandler.removeMessages(0);
        if (view.mediaPlayer != null) {
            view.mediaPlayer.reset();
            view.mediaPlayer.release();
            view.mediaPlayer = null;
            view.currentState = STATE_IDLE;
            if (clearTargetState) {
                view.targetState = STATE_IDLE;
            }
        }
    }
}
