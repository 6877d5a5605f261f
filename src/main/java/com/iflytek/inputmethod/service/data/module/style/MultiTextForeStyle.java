/*
 * Holds a key label's text, font name, size and per-state colours, and turns them into a
 * MultiColorTextDrawable that picks its colour from the key state. clone copies every field
 * through cloneAttribute. merge with another text style copies only that style's colours into this
 * one and keeps the text and size.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * A key text style: the text, its font and size, and its normal, pressed and selected colours.
 * It loads a MultiColorTextDrawable. Custom candidate keys take their label from it.
 */
public class MultiTextForeStyle extends BaseStyleData {

    private String mText;
    private String mFontName;
    private float mFontSize;
    /**
     * The normal and pressed colours start at the base class's fore-style defaults; the selected
     * colour starts at INVALID_COLOR until a skin sets it.
     */
    private int mNormalColor = DEFAULT_FORESTYLE_COLOR;
    private int mPressedColor = DEFAULT_FORESTYLE_PRESSED_COLOR;
    private int mSelectedColor = INVALID_COLOR;

    public String getText() {
        return mText;
    }

    public void setText(String aText) {
        mText = aText;
    }

    public String getFontName() {
        return mFontName;
    }

    public void setFontName(String aFontName) {
        mFontName = aFontName;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public void setFontSize(float aFontSize) {
        mFontSize = aFontSize;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int aColor) {
        mNormalColor = aColor;
    }

    public int getPressedColor() {
        return mPressedColor;
    }

    public void setPressedColor(int aColor) {
        mPressedColor = aColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int aColor) {
        mSelectedColor = aColor;
    }

    @Override
    public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard, boolean aLandscape,
            float aScaleRatio) {
        MultiColorTextDrawable drawable = new MultiColorTextDrawable(new TextDrawable());
        drawable.setText(mText);
        // A size of 0 or less leaves the drawable's own text size. Otherwise the size is scaled,
        // so 14 at ratio 1.5 becomes 21.
        if (mFontSize > 0) {
            drawable.setTextSize(mFontSize * aScaleRatio);
        }
        // Each colour is registered under its KeyState slot, so the drawable changes colour as the
        // key is pressed or selected.
        drawable.addColor(KeyState.NORMAL_SET, mNormalColor);
        drawable.addColor(KeyState.PRESSED_SET, mPressedColor);
        drawable.addColor(KeyState.SELECTED_SET, mSelectedColor);
        drawable.setColorChangeArray(getColorChangeArray());
        return drawable;
    }

    @Override
    public MultiTextForeStyle clone() {
        MultiTextForeStyle clone = new MultiTextForeStyle();
        cloneAttribute(clone);
        return clone;
    }

    @Override
    protected void cloneAttribute(BaseStyleData aClone) {
        // The cast relies on clone having created a MultiTextForeStyle. This class's own fields
        // are copied first, then the base class copies the attributes all styles share.
        MultiTextForeStyle clone = (MultiTextForeStyle) aClone;
        clone.mText = mText;
        clone.mFontName = mFontName;
        clone.mFontSize = mFontSize;
        clone.mNormalColor = mNormalColor;
        clone.mPressedColor = mPressedColor;
        clone.mSelectedColor = mSelectedColor;
        super.cloneAttribute(aClone);
    }

    /** Another text style's colours replace these; any other style replaces this one. */
    @Override
    public BaseStyleData merge(BaseStyleData aStyle) {
        if (aStyle instanceof MultiTextForeStyle) {
            MultiTextForeStyle other = (MultiTextForeStyle) aStyle;
            // This instance is changed in place and returned, so every holder of it sees the new
            // colours.
            mNormalColor = other.mNormalColor;
            mPressedColor = other.mPressedColor;
            mSelectedColor = other.mSelectedColor;
            return this;
        }
        // A style that isn't a text style replaces this one; null keeps this one.
        return aStyle == null ? this : aStyle;
    }
}
