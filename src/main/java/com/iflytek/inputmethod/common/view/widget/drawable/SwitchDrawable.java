package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;

/**
 * A two-state drawable for switch keys (night mode, traditional Chinese, translation...): it
 * shows its first drawable when closed and its second when open.
 */
public class SwitchDrawable extends AbsDrawableContainer {

    private boolean mOpen;

    public SwitchDrawable(AbsDrawable closeDrawable, AbsDrawable openDrawable) {
        addChild(closeDrawable);
        addChild(openDrawable);
    }

    /** Shows the open drawable. */
    public void setOpenDefalut() {
        mOpen = true;
        invalidateSelf();
    }

    /** Shows the closed drawable. */
    public void setCloseDefault() {
        mOpen = false;
        invalidateSelf();
    }

    private AbsDrawable getShownDrawable() {
        return getChildAt(mOpen ? 1 : 0);
    }

    @Override
    public int getColor(int keyState) {
        AbsDrawable current = getShownDrawable();
        return current != null ? current.getColor(keyState) : super.getColor(keyState);
    }

    @Override
    public int getIntrinsicWidth() {
        AbsDrawable current = getShownDrawable();
        return current != null ? current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        AbsDrawable current = getShownDrawable();
        return current != null ? current.getIntrinsicHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        AbsDrawable current = getShownDrawable();
        if (current != null) {
            current.setBounds(getBounds());
            current.draw(canvas);
        }
    }
}
