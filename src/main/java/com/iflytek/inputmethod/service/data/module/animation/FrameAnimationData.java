package com.iflytek.inputmethod.service.data.module.animation;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

import app.PositionedDrawableAnimation;

/**
 * A frame animation: the target shows each frame for the frame delay, in turn. An object without
 * a drawable of its own starts on the first frame.
 */
public class FrameAnimationData extends BaseAnimationData {

    private AbsDrawable[] mFrames;
    private int mFrameDelay = 1;

    public void setFrames(AbsDrawable[] aFrames, int aFrameDelay) {
        mFrames = aFrames;
        mFrameDelay = Math.max(1, aFrameDelay);
        mDuration = aFrames == null ? 0 : (long) aFrames.length * mFrameDelay;
    }

    @Override
    public int getType() {
        return TYPE_FRAME;
    }

    @Override
    public void prepare(PositionedDrawableAnimation aTarget) {
        if (aTarget.getDrawable() == null && mFrames != null && mFrames.length > 0) {
            aTarget.setDrawable(mFrames[0]);
        }
    }

    @Override
    public void apply(PositionedDrawableAnimation aTarget, long aElapsed) {
        if (mFrames == null || mFrames.length == 0) {
            return;
        }
        int frame = (int) Math.min(mFrames.length - 1, aElapsed / mFrameDelay);
        aTarget.setDrawable(mFrames[frame]);
    }
}
