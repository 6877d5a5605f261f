package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * A style of one colour in every key state; it loads a SingleColorDrawable. MultiColorStyle adds
 * the state colours.
 */
public class SingleColorStyle extends BaseStyleData {

    protected int mColor = INVALID_COLOR;

    public int getColor() {
        return mColor;
    }

    public void setColor(int aColor) {
        mColor = aColor;
    }

    @Override
    public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard, boolean aLandscape,
            float aScaleRatio) {
        SingleColorDrawable drawable = new SingleColorDrawable(mColor);
        drawable.setColorChangeArray(getColorChangeArray());
        return drawable;
    }

    @Override
    public SingleColorStyle clone() {
        SingleColorStyle clone = new SingleColorStyle();
        cloneAttribute(clone);
        return clone;
    }

    @Override
    protected void cloneAttribute(BaseStyleData aClone) {
        ((SingleColorStyle) aClone).setColor(mColor);
        super.cloneAttribute(aClone);
    }

    /**
     * A single colour is replaced by any other style but a text style, whose normal colour it
     * takes.
     */
    @Override
    public BaseStyleData merge(BaseStyleData aStyle) {
        if (aStyle instanceof MultiTextForeStyle) {
            setColor(((MultiTextForeStyle) aStyle).getNormalColor());
            return this;
        }
        return aStyle == null ? this : aStyle;
    }
}
