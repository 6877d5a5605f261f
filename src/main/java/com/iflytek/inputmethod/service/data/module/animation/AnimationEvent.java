package com.iflytek.inputmethod.service.data.module.animation;

import app.AnimationObjectWrapper;

/**
 * An event of a skin animation (a key going down, the keyboard showing...) with the animation it
 * starts on an animation object.
 */
public class AnimationEvent {

    /** A key goes down. */
    public static final int EVENT_KEY_DOWN = 1;
    /** A key comes up. */
    public static final int EVENT_KEY_UP = 2;

    private int mEventType;
    private BaseAnimationData mAnimationData;

    public AnimationEvent(int aEventType, BaseAnimationData aAnimationData) {
        mEventType = aEventType;
        mAnimationData = aAnimationData;
    }

    public BaseAnimationData getAnimationData() {
        return mAnimationData;
    }

    /**
     * Gives the object this event's animation. A duration above 0 caps how long it runs.
     */
    public void loadAnimationEvent(AnimationObjectWrapper aWrapper, int aAxis, long aDuration, boolean aKeyboard) {
        if (mAnimationData != null) {
            aWrapper.addEventAnimation(mEventType, mAnimationData, aDuration);
        }
    }
}
