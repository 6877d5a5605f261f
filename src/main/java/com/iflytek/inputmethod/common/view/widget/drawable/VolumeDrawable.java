package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;

/**
 * The speech popup's meter: a row of vertical bars. In volume mode (1) the bars rise with the
 * volume given, highest in the middle and waving while started; disabled, they lie flat and dim.
 * In wait mode (2) a wave runs along them while started. Frames are scheduled through the
 * drawable's callback.
 */
public class VolumeDrawable extends AbsDrawable implements Animatable, Runnable {

    public static final int MODE_VOLUME = 1;
    public static final int MODE_WAIT = 2;
    private static final int MAX_VOLUME = 100;
    private static final int FRAME_DELAY = 50;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_VOLUME;
    private int mLineWidth = 3;
    private int mMinHeight = 3;
    private int mStepWidth = 8;
    private int mColor = 0xffffffff;
    private int mVolume;
    private boolean mDisabled;
    private boolean mRunning;
    private int mFrame;

    public VolumeDrawable() {
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidateSelf();
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
        invalidateSelf();
    }

    public void setMinHeight(int minHeight) {
        mMinHeight = minHeight;
        invalidateSelf();
    }

    /** The distance from one bar to the next. */
    public void setStepWidth(int stepWidth) {
        mStepWidth = stepWidth;
        invalidateSelf();
    }

    /** Shows a volume, 0 to 100 (clamped), and ends a disabled state. */
    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        mDisabled = false;
        invalidateSelf();
    }

    /** Lays the bars flat and dim until the next volume. */
    public void disable() {
        mDisabled = true;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
        mFrame = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        if (!mRunning) {
            return;
        }
        mFrame++;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float step = Math.max(1f, mStepWidth * mScale);
        float lineWidth = Math.max(1f, mLineWidth * mScale);
        float minHeight = Math.min(bounds.height(), mMinHeight * mScale);
        int bars = (int) ((bounds.width() - lineWidth) / step) + 1;
        if (bars <= 0 || bounds.height() <= 0) {
            return;
        }
        int color = mColors != null ? getColor(getKeyState()) : mColor;
        mPaint.setColor(color);
        int alpha = Math.round((color >>> 24) * (mAlpha / 255f) * (mDisabled ? 0.4f : 1f));
        mPaint.setAlpha(alpha);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColorFilter(getColorFilter());
        float rowWidth = (bars - 1) * step;
        float startX = bounds.exactCenterX() - rowWidth / 2f;
        float centerY = bounds.exactCenterY();
        float room = bounds.height() - minHeight;
        for (int i = 0; i < bars; i++) {
            float height = minHeight + room * level(i, bars);
            float x = startX + i * step;
            canvas.drawLine(x, centerY - height / 2f, x, centerY + height / 2f, mPaint);
        }
    }

    /** The share (0..1) of the spare height bar i of bars takes in the current frame. */
    private float level(int i, int bars) {
        if (mMode == MODE_WAIT) {
            return mRunning ? 0.25f * (1f + (float) Math.sin((i - mFrame) * 0.8)) : 0f;
        }
        if (mDisabled) {
            return 0f;
        }
        double middle = (bars - 1) / 2.0;
        float envelope = middle == 0 ? 1f : (float) (1.0 - Math.abs(i - middle) / (middle + 1));
        float wave = mRunning ? 0.7f + 0.3f * (float) Math.sin(mFrame * 0.9 + i * 1.3) : 1f;
        return (float) mVolume / MAX_VOLUME * envelope * wave;
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }
}
