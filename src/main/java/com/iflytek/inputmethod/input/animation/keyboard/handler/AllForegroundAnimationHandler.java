package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;

import app.ActionButton;

/**
 * Animation a key starts over the whole keyboard: it draws in the root grid of the key's tree
 * (the key itself while the key is not attached).
 */
public class AllForegroundAnimationHandler extends AbstractAnimationHandler {

    public AllForegroundAnimationHandler(ActionButton key) {
        super(key);
    }

    @Override
    protected boolean getAnimationArea(Rect out) {
        if (mKey.getAttachInfo() != null) {
            Grid root = mKey.getAttachInfo().getRootGrid();
            out.set(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            return !out.isEmpty();
        }
        return super.getAnimationArea(out);
    }
}
