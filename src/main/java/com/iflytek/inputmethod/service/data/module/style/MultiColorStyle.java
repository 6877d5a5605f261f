/*
 * Describes key colors per state and turns them into a MultiColorDrawable holding one color for
 * each of five key state sets. merge decides whether this style absorbs another style's colors or
 * is replaced by the incoming style. clone copies the four extra state colors, then leaves the
 * remaining fields to the superclass copy.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * Multi-state color style, including normal, pressed, focused, selected and disabled colors.
 */
public class MultiColorStyle extends SingleColorStyle {

    /**
     * Each state color starts as INVALID_COLOR and is passed to the drawable unchanged if it is
     * never set.
     */
    private int mPressedColor = INVALID_COLOR;
    private int mSelectedColor = INVALID_COLOR;
    private int mFocusedColor = INVALID_COLOR;
    private int mDisabledColor = INVALID_COLOR;

    public int getPressedColor() {
        return mPressedColor;
    }
    public void setPressedColor(int aPressedColor) {
        mPressedColor = aPressedColor;
    }
    public int getSelectedColor() {
        return mSelectedColor;
    }
    public void setSelectedColor(int aSelectedColor) {
        mSelectedColor = aSelectedColor;
    }
    public int getFocusedColor() {
        return mFocusedColor;
    }
    public void setFocusedColor(int aFocusedColor) {
        mFocusedColor = aFocusedColor;
    }

    public int getDisabledColor() {
        return mDisabledColor;
    }
    public void setDisabledColor(int aDisabledColor) {
        mDisabledColor = aDisabledColor;
    }

    @Override
    public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard, boolean aLandscape,
            float aScaleRatio) {
        // A new drawable is built on every call; the loader, orientation, keyboard flag and scale
        // ratio are not used.
        MultiColorDrawable droidDrawable = new MultiColorDrawable();
        droidDrawable.addColor(KeyState.NORMAL_SET, mColor);
        droidDrawable.addColor(KeyState.PRESSED_SET, mPressedColor);
        droidDrawable.addColor(KeyState.FOCUSED_SET, mFocusedColor);
        droidDrawable.addColor(KeyState.SELECTED_SET, mSelectedColor);
        droidDrawable.addColor(KeyState.DISABLE_SET, mDisabledColor);
        droidDrawable.setColorChangeArray(getColorChangeArray());
        return droidDrawable;
    }

    /** {@inheritDoc} */
    @Override
    public MultiColorStyle clone() {
        MultiColorStyle clone = new MultiColorStyle();
        cloneAttribute(clone);
        return clone;
    }

    @Override
    public BaseStyleData merge(BaseStyleData aStyle) {
        BaseStyleData mergedStyle = this;
        // This test must come before the SingleColorStyle branch: MultiColorStyle extends
        // SingleColorStyle, so that branch would otherwise catch it and copy only its normal
        // color. For these types the incoming style replaces this one, and it inherits this
        // style's color-change flags when they are set.
        if ((aStyle instanceof MultiImageStyle) || (aStyle instanceof MultiColorStyle) || (aStyle instanceof DynamicFrameStyle)) {
            if (getColorChangeArray() != null) {
                aStyle.setColorChangeArray(getColorChangeArray());
            }
            mergedStyle = aStyle;
        } else if (aStyle instanceof SingleColorStyle) {
            // Only the normal color changes; the state colors keep their current values.
            setColor(((SingleColorStyle) aStyle).getColor());
        } else if (aStyle instanceof MultiTextForeStyle) {
            MultiTextForeStyle multiTextForeStyle = (MultiTextForeStyle) aStyle;
            // Only the normal, pressed and selected colors are copied; focused and disabled colors
            // are left unchanged. The incoming color-change flags replace this style's flags only
            // when they are non-null.
            setColor(multiTextForeStyle.getNormalColor());
            setPressedColor(multiTextForeStyle.getPressedColor());
            setSelectedColor(multiTextForeStyle.getSelectedColor());
            // Merge colorChange array
            if (aStyle.getColorChangeArray() != null) {
                setColorChangeArray(aStyle.getColorChangeArray());
            }
        }
        // Any other style type leaves this style unchanged, and this style is returned.
        return mergedStyle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void cloneAttribute(BaseStyleData aClone) {
        ((MultiColorStyle) aClone).setDisabledColor(mDisabledColor);
        ((MultiColorStyle) aClone).setFocusedColor(mFocusedColor);
        ((MultiColorStyle) aClone).setPressedColor(mPressedColor);
        ((MultiColorStyle) aClone).setSelectedColor(mSelectedColor);
        // The casts assume aClone is a MultiColorStyle, which clone guarantees. The state colors
        // are set first, then the superclass copies the remaining fields.
        super.cloneAttribute(aClone);
    }
}
