/*
 * Runs its child animations side by side on one target and lasts as long as the longest child.
 * Setting the list and each prepare take the longest child duration, and apply gives every child
 * the same elapsed time.
 */
package com.iflytek.inputmethod.service.data.module.animation;

import java.util.List;

import app.PositionedDrawableAnimation;

/**
 * Animations that run together; it lasts as long as the longest.
 */
public class CompositeAnimationData extends BaseAnimationData {

    private List<BaseAnimationData> mCompositedAnimations;

    public void setCompositedAnimations(List<BaseAnimationData> aAnimations) {
        mCompositedAnimations = aAnimations;
        mDuration = 0;
        if (aAnimations != null) {
            for (BaseAnimationData data : aAnimations) {
                mDuration = Math.max(mDuration, data.getDuration());
            }
        }
    }

    public List<BaseAnimationData> getCompositedAnimations() {
        return mCompositedAnimations;
    }

    @Override
    public int getType() {
        return TYPE_COMPOSITE;
    }

    @Override
    public void prepare(PositionedDrawableAnimation aTarget) {
        if (mCompositedAnimations != null) {
            // The duration is taken again after each child's prepare, because a child may only
            // know its duration then. With a 300 ms frame child and a random child that picked 500
            // ms, the composite lasts 500 ms.
            mDuration = 0;
            for (BaseAnimationData data : mCompositedAnimations) {
                data.prepare(aTarget);
                mDuration = Math.max(mDuration, data.getDuration());
            }
        }
    }

    @Override
    public void apply(PositionedDrawableAnimation aTarget, long aElapsed) {
        if (mCompositedAnimations != null) {
            // Children run in list order, so when two of them set the drawable, the later one
            // shows.
            for (BaseAnimationData data : mCompositedAnimations) {
                data.apply(aTarget, aElapsed);
            }
        }
    }
}
