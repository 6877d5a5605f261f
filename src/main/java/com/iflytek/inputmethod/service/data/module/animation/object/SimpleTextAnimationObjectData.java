/*
 * Builds a keyboard-only animation that draws a fixed string as a TextAnimationDrawable,
 * positioned and sized the same way as the image variant, and loads the configured animation
 * events onto its wrapper. No drawable is preloaded: everything is created in loadAnimationObject
 * from the stored text, size and color.
 */
package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;
import android.text.TextUtils;

import app.AnimationObjectWrapper;
import app.PositionedDrawableAnimation;

import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;

import java.util.List;

public class SimpleTextAnimationObjectData extends BaseAnimationObjectData {
    private String mText;
    private float mTextSize;
    private int mTextColor;
    private float mStartXRatio = 0f;
    private float mStartYRatio = 0f;
    private int mCoordinate = 0;
    /**
     * Defaults to 0, unlike the image variant, which defaults to 1.
     */
    private int mSizeAdaptType = 0;
    private float mSizeRatio = Float.NaN;

    /**
     * @param aAnimationEvents the mAnimationEvents to set
     */
    public void setAnimationEvents(List<AnimationEvent> aAnimationEvents) {
        mAnimationEvents = aAnimationEvents;
    }

    public void setRelativeStartPosition(float aStartXRatio, float aStartYRatio) {
        mStartXRatio = aStartXRatio;
        mStartYRatio = aStartYRatio;
    }

    public void setText(String aText) {
        mText = aText;
    }

    public void setTextSize(float aTextSize) {
        mTextSize = aTextSize;
    }

    public void setTextColor(int aTextColor) {
        mTextColor = aTextColor;
    }

    public void setCoordinateType(int aCoordinate) {
        mCoordinate = aCoordinate;
    }

    public void setSizeAdaptType(int aSizeAdaptType) {
        mSizeAdaptType = aSizeAdaptType;
    }

    public void setSizeRatio(float aSizeRatio) {
        mSizeRatio = aSizeRatio;
    }

    /** {@inheritDoc} */
    @Override
    protected void scaleSelf(float aScaleRatio) {
        // Multiplies in place, so repeated calls compound: a size of 20 scaled by 1.5 twice
        // becomes 45.
        mTextSize *= aScaleRatio;
    }

    /** {@inheritDoc} */
    @Override
    protected void loadSelfDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard) {
    }

    /** {@inheritDoc} */
    @Override
    public IAnimationObject loadAnimationObject(Context aContext, int aAxis, long aDuration, boolean aKeyboard) {
        AnimationObjectWrapper wrapper = null;
        // Key requests (aKeyboard false) and null or empty text both return null.
        if (!TextUtils.isEmpty(mText) && aKeyboard) {
            TextAnimationDrawable droidText = new TextAnimationDrawable(mText, mTextSize, mTextColor);
            PositionedDrawableAnimation droidAnimation = new PositionedDrawableAnimation(droidText, mStartXRatio,
                    mStartYRatio, mCoordinate);
            // NaN sentinel: the legacy ratio is computed from the text drawable's intrinsic height
            // on the first build and cached in the field for later builds.
            if (Float.compare(mSizeRatio, Float.NaN) == 0) {
                mSizeRatio = SimpleImageAnimationObjectData.calculateLegacySizeRatio(aContext, droidText);
            }
            droidAnimation.setSizeAdaptType(mSizeAdaptType);
            droidAnimation.setSizeRatio(mSizeRatio);
            // Create animation object
            wrapper = new AnimationObjectWrapper(droidAnimation);
            // Other
            wrapper.setLayer(mLayer);
            wrapper.setVisibleOnIdle(mVisibleOnIdle);
            wrapper.setResetOnFinish(mResetOnFinish);
            // Load animation event object for animation property
            if (mAnimationEvents != null && !mAnimationEvents.isEmpty()) {
                for (AnimationEvent e : mAnimationEvents) {
                    if (e != null) {
                        // Passing true is the same as passing aKeyboard, which is always true
                        // inside this branch.
                        e.loadAnimationEvent(wrapper, aAxis, aDuration, true);
                    }
                }
            }
        }
        return wrapper;
    }
}
