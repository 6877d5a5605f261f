/*
 * Supplies a non-animated drawable, loaded from an image, as an animation object for the keyboard.
 * loadSelfDrawable caches the drawable once, and loadAnimationObject wraps that cached drawable in
 * a StaticDrawableAnimationObject. The getter and setter let callers read or replace the cache
 * directly.
 */
package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;

import app.StaticDrawableAnimationObject;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.NinePatchImageData;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

public class StaticImageAnimationObjectData extends BaseAnimationObjectData {
    private ImageData mImage; // Image for drawable to load drawable
    private AbsDrawable mDrawable; // Temp for drawable

    public void setImage(ImageData aImage) {
        mImage = aImage;
    }

    /** {@inheritDoc} */
    @Override
    protected void scaleSelf(float aScaleRatio) {
        // Only nine-patch and normal images are scaled; other ImageData subtypes and a null image
        // are left unchanged.
        if (mImage instanceof NinePatchImageData) {
            ((NinePatchImageData) mImage).scaleRatio(aScaleRatio);
        } else if (mImage instanceof NormalImageData) {
            ((NormalImageData) mImage).setScaledRatio(1.0f, aScaleRatio);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void loadSelfDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard) {
        if (mImage != null) {
            if (mDrawable == null) {
                // Loaded at most once and shared by keyboard and key requests alike, since
                // aKeyboard is ignored here.
                mDrawable = mImage.loadDrawable(aContext, aLoader, 1, false);
            }
        }
    }

    /**
     * @return the mDrawable
     */
    public AbsDrawable getSelfDrawable() {
        return mDrawable;
    }

    /**
     * @param aDrawable the mDrawable to set
     */
    public void setSelfDrawable(AbsDrawable aDrawable) {
        // Setting null makes the next loadSelfDrawable call reload the drawable from the image.
        mDrawable = aDrawable;
    }

    /** {@inheritDoc} */
    @Override
    public IAnimationObject loadAnimationObject(Context aContext, int aAxis, long aDuration, boolean aKeyboard) {
        IAnimationObject animationObject = null;
        // Returns null for key requests or before any drawable is loaded. Axis, duration and
        // animation events are not used, and reset-on-finish is not applied.
        if (mDrawable != null && aKeyboard) {
            StaticDrawableAnimationObject staticObject = new StaticDrawableAnimationObject();
            staticObject.setDrawable(mDrawable);
            staticObject.setLayer(mLayer);
            staticObject.setVisibleOnIdle(mVisibleOnIdle);
            animationObject = staticObject;
        }
        return animationObject;
    }

}
