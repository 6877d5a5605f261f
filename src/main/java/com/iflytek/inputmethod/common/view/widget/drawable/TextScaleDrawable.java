package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Text that shrinks to fit its bounds: it breaks into at most the given number of lines and
 * lowers its size, not below the minimum size, until every line fits the width. Menu captions
 * are drawn with it (TextDrawableFactory).
 */
public class TextScaleDrawable extends TextDrawable {

    private int mTextLine = 1;
    private float mTextMinSize = 1f;
    private final Rect mLineBox = new Rect();

    public void setTextLine(int textLine) {
        mTextLine = Math.max(1, textLine);
        invalidateSelf();
    }

    public void setTextMinSize(float textMinSize) {
        mTextMinSize = textMinSize;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mText == null || mText.length() == 0) {
            return;
        }
        Rect bounds = getBounds();
        int lines = Math.min(mTextLine, mText.length());
        float size = getScaledTextSize();
        String[] parts = split(mText, lines);
        while (size > mTextMinSize && !fits(parts, size, bounds, lines)) {
            size -= 1f;
        }
        size = Math.max(size, mTextMinSize);
        int lineHeight = bounds.height() / lines;
        for (int i = 0; i < parts.length; i++) {
            mLineBox.set(bounds.left, bounds.top + i * lineHeight, bounds.right, bounds.top + (i + 1) * lineHeight);
            drawText(canvas, parts[i], size, mLineBox);
        }
    }

    private boolean fits(String[] parts, float size, Rect bounds, int lines) {
        mPaint.setTextSize(size);
        for (String part : parts) {
            if (mPaint.measureText(part) > bounds.width()) {
                return false;
            }
        }
        android.graphics.Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lines <= bounds.height() || bounds.height() == 0;
    }

    /** Splits the text into the given number of runs of near-equal length. */
    private static String[] split(String text, int lines) {
        String[] parts = new String[lines];
        int start = 0;
        for (int i = 0; i < lines; i++) {
            int end = (int) Math.round((double) text.length() * (i + 1) / lines);
            parts[i] = text.substring(start, end);
            start = end;
        }
        return parts;
    }
}
