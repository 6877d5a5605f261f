package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;

import java.util.List;

/**
 * The data of one object of a skin animation: its events, the layer it draws in, whether it
 * shows while idle and is reset when its animation ends. Subclasses load their drawable and
 * build the animation object.
 */
public abstract class BaseAnimationObjectData {

    protected List<AnimationEvent> mAnimationEvents;
    protected int mLayer;
    protected boolean mVisibleOnIdle;
    protected boolean mResetOnFinish;

    public List<AnimationEvent> getAnimationEvents() {
        return mAnimationEvents;
    }

    public void setLayer(int aLayer) {
        mLayer = aLayer;
    }

    public void setVisibleOnIdle(boolean aVisibleOnIdle) {
        mVisibleOnIdle = aVisibleOnIdle;
    }

    public void setResetOnFinish(boolean aResetOnFinish) {
        mResetOnFinish = aResetOnFinish;
    }

    /** Scales the object's own data by the skin's ratio. */
    public void scale(float aScaleRatio) {
        scaleSelf(aScaleRatio);
    }

    /** Loads the object's drawable, for the keyboard or for a key. */
    public void loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard) {
        loadSelfDrawable(aContext, aLoader, aKeyboard);
    }

    protected abstract void scaleSelf(float aScaleRatio);

    protected abstract void loadSelfDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard);

    public abstract IAnimationObject loadAnimationObject(Context aContext, int aAxis, long aDuration,
            boolean aKeyboard);
}
