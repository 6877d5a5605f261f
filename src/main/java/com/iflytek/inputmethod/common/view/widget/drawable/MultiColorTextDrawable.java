package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

/**
 * Text with one colour per key state. The text is laid out and drawn by the text drawable it
 * wraps (a TextScaleDrawable for menu captions), in the colour of the current state. Key labels
 * of the candidate bar and the menu are of this kind.
 */
public class MultiColorTextDrawable extends TextDrawable {

    private final TextDrawable mDrawer;

    public MultiColorTextDrawable(TextDrawable drawer) {
        mDrawer = drawer;
        mColors = new SparseIntArray();
    }

    public void addColor(int keyState, int color) {
        mColors.put(keyState, color);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        mColors = colors == null ? new SparseIntArray() : colors.clone();
        invalidateSelf();
    }

    /** A plain text colour replaces the state colours: every state draws in it. */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        mColors.clear();
        mColors.put(KeyState.NORMAL_SET, color);
    }

    @Override
    public void merge(AbsDrawable other, boolean mergeSize) {
        super.merge(other, mergeSize);
        if (mergeSize && other instanceof TextDrawable) {
            mDrawer.setTextSize(((TextDrawable) other).getTextSize());
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        mDrawer.setText(text);
    }

    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        mDrawer.setTextSize(textSize);
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        mDrawer.scale(scale);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawer.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawer.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        mDrawer.setBounds(getBounds());
        mDrawer.setTextColor(getColor(getKeyState()));
        mDrawer.setAlpha(mAlpha);
        ColorFilter filter = getColorFilter();
        mDrawer.setColorFilter(filter);
        mDrawer.draw(canvas);
    }
}
