package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

/**
 * A line of text centred in its bounds: a key label or a menu caption. Its natural size is the
 * measured text at the scaled text size.
 */
public class TextDrawable extends AbsDrawable {

    /** Draws the text as the paint says. */
    static final TextDrawingProxy DEFAULT_PROXY = new TextDrawingProxy() {
        @Override
        public void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
            canvas.drawText(text, x, y, paint);
        }
    };

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String mText;
    protected float mTextSize = 32f;
    protected int mTextColor = 0xff000000;
    protected TextDrawingProxy mDrawingProxy = DEFAULT_PROXY;

    public TextDrawable() {
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text;
        invalidateSelf();
    }

    public String getText() {
        return mText;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        invalidateSelf();
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidateSelf();
    }

    /** The text colour for a key state: the state colour if there are any, else the text colour. */
    @Override
    public int getColor(int keyState) {
        return mColors != null ? super.getColor(keyState) : mTextColor;
    }

    @Override
    public void merge(AbsDrawable other, boolean mergeSize) {
        super.merge(other, mergeSize);
        if (other instanceof TextDrawable) {
            TextDrawable text = (TextDrawable) other;
            mTextColor = text.getColor(KeyState.NORMAL_SET);
            if (mergeSize) {
                mTextSize = text.mTextSize;
            }
            mDrawingProxy = text.mDrawingProxy;
        }
    }

    protected float getScaledTextSize() {
        return mTextSize * mScale;
    }

    @Override
    public int getIntrinsicWidth() {
        if (mText == null) {
            return -1;
        }
        mPaint.setTextSize(getScaledTextSize());
        return (int) Math.ceil(mPaint.measureText(mText));
    }

    @Override
    public int getIntrinsicHeight() {
        if (mText == null) {
            return -1;
        }
        mPaint.setTextSize(getScaledTextSize());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mText == null || mText.length() == 0) {
            return;
        }
        drawText(canvas, mText, getScaledTextSize(), getBounds());
    }

    /** Draws one line centred in the box, in the colour of the current state. */
    protected void drawText(Canvas canvas, String text, float textSize, Rect box) {
        mPaint.setTextSize(textSize);
        mPaint.setColor(getColor(getKeyState()));
        if (mAlpha != 0xff) {
            mPaint.setAlpha(Math.round((mPaint.getAlpha() * mAlpha) / 255f));
        }
        mPaint.setColorFilter(getColorFilter());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float y = box.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        mDrawingProxy.drawText(canvas, text, box.exactCenterX(), y, mPaint);
    }
}
