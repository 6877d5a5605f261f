package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import app.ActionButton;

/**
 * Animation of one foreground drawable of the key, drawn in the rect where the key shows that
 * drawable (the whole key when it shows it nowhere).
 */
public class ForegroundAnimationHandler extends AbstractAnimationHandler {

    private final AbsDrawable mForeground;

    public ForegroundAnimationHandler(ActionButton key, AbsDrawable foreground) {
        super(key);
        mForeground = foreground;
    }

    @Override
    protected boolean getAnimationArea(Rect out) {
        for (int i = 0; ; i++) {
            Pair<Rect, AbsDrawable> pair = mKey.getDrawablePair(i);
            if (pair == null) {
                break;
            }
            if (pair.second == mForeground && pair.first != null && !pair.first.isEmpty()) {
                out.set(pair.first);
                return true;
            }
        }
        return super.getAnimationArea(out);
    }
}
