/*
 * Picks one candidate animation at random on each prepare, then forwards apply and the duration to
 * that choice, so each run of an object may play a different candidate.
 */
package com.iflytek.inputmethod.service.data.module.animation;

import java.util.List;
import java.util.Random;

import app.PositionedDrawableAnimation;

/**
 * One of several animations, picked at random each time it is prepared.
 */
public class RandomAnimationData extends BaseAnimationData {

    /**
     * One generator is shared by all instances.
     */
    private static final Random RANDOM = new Random();
    private List<BaseAnimationData> mCandidates;
    private BaseAnimationData mChosen;

    public void setRandomAnimationCandidates(List<BaseAnimationData> aCandidates) {
        mCandidates = aCandidates;
    }

    public List<BaseAnimationData> getRandomAnimationCandidates() {
        return mCandidates;
    }

    @Override
    public int getType() {
        return TYPE_RANDOM;
    }

    @Override
    public long getDuration() {
        // This is 0 until prepare has picked a candidate, and stays 0 when there are no
        // candidates; a composite parent reads it right after prepare.
        return mChosen == null ? 0 : mChosen.getDuration();
    }

    @Override
    public void prepare(PositionedDrawableAnimation aTarget) {
        mChosen = null;
        if (mCandidates != null && !mCandidates.isEmpty()) {
            // The pick is uniform: with three candidates, nextInt(3) gives index 0, 1 or 2.
            mChosen = mCandidates.get(RANDOM.nextInt(mCandidates.size()));
            mChosen.prepare(aTarget);
        }
    }

    @Override
    public void apply(PositionedDrawableAnimation aTarget, long aElapsed) {
        if (mChosen != null) {
            mChosen.apply(aTarget, aElapsed);
        }
    }
}
