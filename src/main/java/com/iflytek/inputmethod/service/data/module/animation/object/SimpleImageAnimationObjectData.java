/*
 * Turns a configured image plus a list of animation events into a positioned drawable animation,
 * either for a key or for the keyboard background. loadSelfDrawable must run before
 * loadAnimationObject, because it fills the cached drawable that loadAnimationObject reads. When
 * neither cached drawable exists, a frame animation found among the events still lets the object
 * be built. Start position, coordinate type, size adapt type and size ratio are handed to
 * PositionedDrawableAnimation. If the size ratio was never set, a legacy value is derived from the
 * drawable height and the screen width.
 */
package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.AnimationObjectWrapper;
import app.PositionedDrawableAnimation;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;
import com.iflytek.inputmethod.service.data.module.animation.CompositeAnimationData;
import com.iflytek.inputmethod.service.data.module.animation.FrameAnimationData;
import com.iflytek.inputmethod.service.data.module.animation.RandomAnimationData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.NinePatchImageData;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

import java.util.List;

public class SimpleImageAnimationObjectData extends BaseAnimationObjectData {
    private ImageData mImage; // Image for drawable to load drawable
    private AbsDrawable mKeyAnimationDrawable;
    private AbsDrawable mBackgroundAnimationDrawable;
    private float mStartXRatio = 0f;
    private float mStartYRatio = 0f;
    private int mCoordinate = 0;
    private int mSizeAdaptType = 1;
    /**
     * NaN means "not configured". loadAnimationObject replaces it with the legacy ratio on the
     * first build and keeps that value for every later build.
     */
    private float mSizeRatio = Float.NaN;

    /**
     * @param aAnimationEvents the mAnimationEvents to set
     */
    public void setAnimationEvents(List<AnimationEvent> aAnimationEvents) {
        mAnimationEvents = aAnimationEvents;
    }

    public void setImage(ImageData aImage) {
        mImage = aImage;
    }

    public void setRelativeStartPosition(float aStartXRatio, float aStartYRatio) {
        mStartXRatio = aStartXRatio;
        mStartYRatio = aStartYRatio;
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
        // Only nine-patch and normal images are scaled; any other ImageData subtype, or a null
        // image, is left unchanged.
        if (mImage instanceof NinePatchImageData) {
            ((NinePatchImageData) mImage).scaleRatio(aScaleRatio);
        } else if (mImage instanceof NormalImageData) {
            ((NormalImageData) mImage).setScaledRatio(1.0f, aScaleRatio);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void loadSelfDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard) {
        // Each target (key or keyboard) gets its own cached drawable, loaded from the same image
        // with the same arguments. The null checks mean each one is loaded at most once across
        // repeated calls.
        if (mImage != null) {
            // Load drawable for the type
            if (!aKeyboard) {
                if (mKeyAnimationDrawable == null) {
                    mKeyAnimationDrawable = mImage.loadAnimationDrawable(aContext, aLoader, 1, false);
                }
            }
            if (aKeyboard) {
                if (mBackgroundAnimationDrawable == null) {
                    mBackgroundAnimationDrawable = mImage.loadAnimationDrawable(aContext, aLoader, 1, false);
                }
            }
        }
    }

    /**
     * Searches the events in list order and returns the first frame animation found anywhere in
     * their animation trees. Returns null when there are no events or none of them contains a
     * frame animation.
     */
    private FrameAnimationData findFrameAnimation() {
        if (mAnimationEvents == null || mAnimationEvents.isEmpty()) {
            return null;
        }
        // Loop for each animation event.
        FrameAnimationData frameAnimationData;
        for (AnimationEvent event : mAnimationEvents) {
            frameAnimationData = findFrameAnimation(event.getAnimationData());
            if (frameAnimationData != null) {
                return frameAnimationData;
            }
        }
        return null;
    }

    /**
     * Depth-first search: a frame animation matches directly, while composite and random
     * animations are searched through their children in order. Any other type, or null, yields
     * null. The casts rely on the type code matching the subclass.
     */
    private FrameAnimationData findFrameAnimation(final BaseAnimationData aAnimationData) {
        if (aAnimationData != null) {
            // Type 0: frame, 5: composite, 6: random
            if (aAnimationData.getType() == 0) {
                return (FrameAnimationData) aAnimationData;
            } else if (aAnimationData.getType() == 5) {
                final List<BaseAnimationData> compositedAnimations = ((CompositeAnimationData) aAnimationData)
                        .getCompositedAnimations();
                if (compositedAnimations != null && !compositedAnimations.isEmpty()) {
                    FrameAnimationData frameAnimationData;
                    for (BaseAnimationData data : compositedAnimations) {
                        frameAnimationData = findFrameAnimation(data);
                        if (frameAnimationData != null) {
                            return frameAnimationData;
                        }
                    }
                }
            } else if (aAnimationData.getType() == 6) {
                final List<BaseAnimationData> randomAnimations = ((RandomAnimationData) aAnimationData)
                        .getRandomAnimationCandidates();
                if (randomAnimations != null && !randomAnimations.isEmpty()) {
                    FrameAnimationData frameAnimationData;
                    for (BaseAnimationData data : randomAnimations) {
                        frameAnimationData = findFrameAnimation(data);
                        if (frameAnimationData != null) {
                            return frameAnimationData;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public IAnimationObject loadAnimationObject(Context aContext, int aAxis, long aDuration, boolean aKeyboard) {
        // Create drawable animation object
        PositionedDrawableAnimation droidAnimation = null;
        AnimationObjectWrapper wrapper = null;
        // With aKeyboard true this reduces to "the background drawable or a frame animation
        // exists". With aKeyboard false it reduces to "the key drawable or a frame animation
        // exists". Otherwise the method returns null.
        if ((!aKeyboard || mBackgroundAnimationDrawable != null || findFrameAnimation() != null)
                && (aKeyboard || mKeyAnimationDrawable != null || findFrameAnimation() != null)) {
            AbsDrawable animationDrawable = aKeyboard ? mBackgroundAnimationDrawable : mKeyAnimationDrawable;
            if (animationDrawable != null || findFrameAnimation() != null) {
                // animationDrawable may still be null here when only a frame animation is
                // available.
                droidAnimation = new PositionedDrawableAnimation(animationDrawable, mStartXRatio, mStartYRatio,
                        mCoordinate);
                wrapper = new AnimationObjectWrapper(droidAnimation);
                // Load animation object for animation property
                if (mAnimationEvents != null && !mAnimationEvents.isEmpty()) {
                    for (AnimationEvent e : mAnimationEvents) {
                        if (e != null) {
                            e.loadAnimationEvent(wrapper, aAxis, aDuration, aKeyboard);
                        }
                    }
                }
                // The wrapper keeps the same list reference that was just used to load the events.
                wrapper.setAnimationEvents(mAnimationEvents);
                // The drawable is read back from droidAnimation only after the events have been
                // loaded into the wrapper. If it is still null, null is returned and the wrapper
                // built so far is dropped.
                if (animationDrawable == null) {
                    animationDrawable = droidAnimation.getDrawable();
                    if (animationDrawable == null) {
                        return null;
                    }
                }
                // Float.compare treats NaN as equal to NaN, so this detects the unset sentinel,
                // which a plain == test never would.
                if (Float.compare(mSizeRatio, Float.NaN) == 0) {
                    mSizeRatio = calculateLegacySizeRatio(aContext, animationDrawable);
                }
                droidAnimation.setSizeAdaptType(mSizeAdaptType);
                droidAnimation.setSizeRatio(mSizeRatio);
                // Other property
                wrapper.setLayer(mLayer);
                wrapper.setVisibleOnIdle(mVisibleOnIdle);
                wrapper.setResetOnFinish(mResetOnFinish);
            }
        }
        return wrapper;
    }

    /**
     * Returns the intrinsic height divided by 0.764 of the absolute screen width. For example, a
     * width of 1080 gives 825.12, so a drawable 165 pixels tall yields about 0.2. A drawable with
     * no intrinsic height reports -1 and so gives a negative ratio.
     */
    public static float calculateLegacySizeRatio(Context aContext, Drawable animationDrawable) {
        // Animation height relative to 0.764 of the absolute screen width
        float keyboardheight = DisplayUtils.getAbsScreenWidth(aContext) * 0.764f;
        return ((float) (animationDrawable.getIntrinsicHeight())) / keyboardheight;
    }

}
