package com.iflytek.inputmethod.service.data.module.animation;

import app.PositionedDrawableAnimation;

/**
 * One animation of a skin's animation event, applied to an animated drawable as time passes.
 * Types: 0 frame, 5 composite, 6 random.
 */
public abstract class BaseAnimationData {

    public static final int TYPE_FRAME = 0;
    public static final int TYPE_COMPOSITE = 5;
    public static final int TYPE_RANDOM = 6;

    protected long mDuration;

    public abstract int getType();

    public void setDuration(long aDuration) {
        mDuration = aDuration;
    }

    /** How long the animation runs, in ms. */
    public long getDuration() {
        return mDuration;
    }

    /** Prepares the target when the animation is loaded into an animation object. */
    public void prepare(PositionedDrawableAnimation aTarget) {
    }

    /** Applies the animation to the target, elapsed ms after it started. */
    public abstract void apply(PositionedDrawableAnimation aTarget, long aElapsed);
}
