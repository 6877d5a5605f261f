package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;

/**
 * An animated image (a menu icon GIF) given as decoded frames with their delays. Nothing runs by
 * itself: the owner's handler calls startAnim to move on one frame and waits getNextFrameDelay.
 * After its loops (0 = endless) the play is over and its state marks the grid animation ended.
 * The frames are kept in a map shared by key, which the menu clears when it goes away.
 */
public class GifBitmapDrawable extends AbsDrawable {

    /** An animation of several frames, advanced by the owner's handler. */
    public static final int TYPE_ANIMATED = 1;
    /** A single frame: drawn once, nothing to advance. */
    public static final int TYPE_STILL = 2;

    private static final int MIN_FRAME_DELAY = 20;
    private static final HashMap<String, Bitmap[]> sFrameMap = new HashMap<String, Bitmap[]>();

    private final String mKey;
    private final int[] mDelays;
    private final int mLoopCount;
    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private GifBitmapDrawable$GifState mState = new GifBitmapDrawable$GifState();
    private GifBitmapDrawable$AnimListener mListener;
    private int mPosition;

    /**
     * @param key the key the frames are shared under
     * @param frames the decoded frames, all of one size
     * @param delays the delay after each frame, in ms
     * @param loopCount how many times to play; 0 plays forever
     */
    public GifBitmapDrawable(String key, Bitmap[] frames, int[] delays, int loopCount) {
        mKey = key;
        mDelays = delays;
        mLoopCount = loopCount;
        mWidth = frames.length > 0 ? frames[0].getWidth() : -1;
        mHeight = frames.length > 0 ? frames[0].getHeight() : -1;
        synchronized (sFrameMap) {
            sFrameMap.put(key, frames);
        }
    }

    /** Drops the shared frames of every GIF; drawables made before then draw nothing. */
    public static void clearFrameMap() {
        synchronized (sFrameMap) {
            sFrameMap.clear();
        }
    }

    private Bitmap[] getFrames() {
        synchronized (sFrameMap) {
            return sFrameMap.get(mKey);
        }
    }

    public int getFrameCount() {
        Bitmap[] frames = getFrames();
        return frames == null ? 0 : frames.length;
    }

    public int getDrawableType() {
        return getFrameCount() > 1 ? TYPE_ANIMATED : TYPE_STILL;
    }

    /** Takes over a saved state, so the play resumes from it. */
    public void setAnimState(GifBitmapDrawable$GifState state) {
        mState = state;
        invalidateSelf();
    }

    public void setAnimListener(GifBitmapDrawable$AnimListener listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    public boolean isPlayOver() {
        return mState.mGifGridAnimEnd;
    }

    /**
     * Moves on one frame. Past the last frame a loop is counted; when the loops are done the
     * last frame stays and the grid animation is marked ended. The listener hears of each step.
     */
    public void startAnim() {
        int count = getFrameCount();
        if (count <= 1 || mState.mGifGridAnimEnd) {
            return;
        }
        if (mState.mCurrentFrame + 1 < count) {
            mState.mCurrentFrame++;
        } else {
            mState.mPlayedLoops++;
            if (mLoopCount > 0 && mState.mPlayedLoops >= mLoopCount) {
                mState.mGifGridAnimEnd = true;
            } else {
                mState.mCurrentFrame = 0;
            }
        }
        if (mListener != null) {
            mListener.onAnimProgressing(mPosition, mState);
        }
        invalidateSelf();
    }

    public int getNextFrameDelay() {
        if (mDelays == null || mDelays.length == 0) {
            return MIN_FRAME_DELAY;
        }
        int delay = mDelays[Math.min(mState.mCurrentFrame, mDelays.length - 1)];
        return Math.max(delay, MIN_FRAME_DELAY);
    }

    @Override
    public int getIntrinsicWidth() {
        return scaled(mWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return scaled(mHeight);
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap[] frames = getFrames();
        if (frames == null || frames.length == 0) {
            return null;
        }
        return frames[Math.min(mState.mCurrentFrame, frames.length - 1)];
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = getBitmap();
        if (frame == null || frame.isRecycled()) {
            return;
        }
        mPaint.setAlpha(mAlpha);
        mPaint.setColorFilter(getCurrentColorFilter());
        canvas.drawBitmap(frame, null, getBounds(), mPaint);
    }
}
