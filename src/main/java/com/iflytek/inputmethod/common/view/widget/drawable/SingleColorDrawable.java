package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Fills its bounds with one colour in every state. Used for plain key and panel backgrounds.
 */
public class SingleColorDrawable extends AbsDrawable {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mColor;

    public SingleColorDrawable(int color) {
        mColor = color;
    }

    /** The fill: the state colour when state colours were given, else the one colour. */
    protected int getDrawColor() {
        return mColors != null ? getColor(getKeyState()) : mColor;
    }

    @Override
    public void draw(Canvas canvas) {
        int color = getDrawColor();
        if (color == UNSET_COLOR) {
            return;
        }
        mPaint.setColor(color);
        if (mAlpha != 0xff) {
            mPaint.setAlpha(Math.round(((color >>> 24) * mAlpha) / 255f));
        }
        mPaint.setColorFilter(getColorFilter());
        canvas.drawRect(getBounds(), mPaint);
    }
}
