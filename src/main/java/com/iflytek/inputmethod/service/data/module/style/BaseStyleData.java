/*
 * Holds the identity fields shared by every style: type, source style, ID, theme type, alpha and
 * color-change flags. It also keeps a per-orientation cache of drawables keyed by keyboard and key
 * state. Subclasses build drawables in loadDrawable and combine styles through merge and clone,
 * calling cloneAttribute to copy the shared fields. setDrawable fills the caches, getDrawable
 * reads them with fallbacks, and clearDrawable empties them.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * this is the base class contain the data and function that style element follow
 */
public abstract class BaseStyleData {

    /**
     * Also the initial value of mAlpha, so an alpha that was never set reads as this value.
     */
    public static final int INVALID_ALPHA = 0xff;
    /**
     * Subclasses use this as the initial value of color fields that were never configured.
     */
    public static final int INVALID_COLOR = 0x003FC263;

    public static final int ALMOST_WHITE_COLOR = 0xFFFFFFFE;

    /**
     * isStyleIdInvalid compares mStyleID against this value. mStyleID starts at 0, not at this
     * value, until setStyleID is called.
     */
    public static final int INVALID_STYLEID = -1;

    public static final int DEFAULT_FORESTYLE_COLOR = 0xff242424;
    public static final int DEFAULT_FORESTYLE_PRESSED_COLOR = 0xffffffff;

    // Style type
    public static final int NORMAL_TEXT_FORE_STYLE = 0;
    public static final int NORMAL_IMAGE_FORE_STYLE = 1;
    public static final int NORMAL_NOTEXT_FORE_STYLE = 2;
    public static final int FULL_TEXT_FORE_STYLE = 3;
    public static final int FULL_IMAGE_FORE_STYLE = 4;
    public static final int FULL_NOTEXT_FORE_STYLE = 5;// No text
    public static final int COMPOSING_FORE_STYLE = 6;// Composing preview
    public static final int SINGLE_TEXT_FORE_STYLE = 7;// Single text
    public static final int SINGLE_IMAGE_FORE_STYLE = 8;// Single Image
    public static final int ROTATE_ANIM_STYLE = 9;
    public static final int SWITCH_ANIM_STYLE = 10;
    public static final int SINGLE_FILTERCOLOR_STYLE = 11; // Filter
    public static final int FULL_FILTERCOLOR_STYLE = 12; // Full

    // Global style
    public static final int THEME_GLOBAL_STYLE = 13;

    // Back style
    public static final int SINGLE_IMAGE_BACK_STYLE = 16;
    public static final int SINGLE_COLOR_BACK_STYLE = 17;
    public static final int NORMAL_IMAGE_BACK_STYLE = 18;
    public static final int NORMAL_COLOR_BACK_STYLE = 19;
    public static final int FULL_IMAGE_BACK_STYLE = 20;
    public static final int FULL_COLOR_BACK_STYLE = 21;

    // Volume style
    public static final int VOLUME_STYLE = 23;

    public static final int SPEECH_WAIT_STYLE = 24;

    public static final int NO_MERGE_TEXT_SIZE_FORE_STYLE = 25;
    public static final int NO_MERGE_TEXT_SIZE_SINGLE_COLOR_FORE_STYLE = 26;

    public static final int THEME_MAIN_COLOR_STYLE = 27;

    public static final int DYNAMIC_FRAME_STYLE = 22;

    public static final int MEDIA_BACK_STYLE = 28;

    // Data
    protected int mStyleType;// For type
    protected int mStyleFrom; // Base style
    protected int mStyleID;
    protected int mThemeType; // The theme type for this style
    protected int mAlpha = INVALID_ALPHA;
    protected boolean[] mColorChangeArray = null;

    /**
     * Each key is one of four kinds: a plain key state, a plain keyboard ID, a composed
     * keyboard-and-state key, or -1 for the default entry.
     */
    protected SparseArray<AbsDrawable> mPortDrawables; // Portrait drawable
    protected SparseArray<AbsDrawable> mLandDrawables; // Landscape drawable

    /**
     * Load drawable
     * @param aContext The parent context.
     * @param aLoader The draw loader, to load image
     * @param aKeyboard Whether keyboard
     * @param aLandscape The orientation
     * @param aScaleRatio The scaled ratio
     * @return The drawable
     */
    public abstract AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard,
            boolean aLandscape, float aScaleRatio);

    /**
     * @return the mStyleID
     */
    public int getStyleID() {
        return mStyleID;
    }

    public int getStyleFrom() {
        return mStyleFrom;
    }

    /**
     * @param aStyleID the mStyleID to set
     */
    public void setStyleID(int aStyleID) {
        mStyleID = aStyleID;
    }

    public void setThemeType(int aThemeID) {
        mThemeType = aThemeID;
    }

    public void setAlpha(int aAlpha) {
        mAlpha = aAlpha;
    }

    public void setStyleType(int aStyleType) {
        mStyleType = aStyleType;
    }

    public boolean isStyleIdInvalid() {
        return mStyleID == INVALID_STYLEID;
    }

    /**
     * Copies only the scalar fields and the color-change array; the drawable caches are not
     * copied. The base setter stores the array reference, so the clone shares the same array with
     * this style.
     */
    protected void cloneAttribute(BaseStyleData aClone) {
        aClone.setStyleFrom(mStyleFrom);
        aClone.setStyleID(mStyleID);
        aClone.setStyleType(mStyleType);
        aClone.setThemeType(mThemeType);
        aClone.setAlpha(mAlpha);
        if (mColorChangeArray != null) {
            aClone.setColorChangeArray(mColorChangeArray);
        }
    }

    /**
     * @param aStyleFrom the mStyleFrom to set
     */
    public void setStyleFrom(int aStyleFrom) {
        mStyleFrom = aStyleFrom;
    }

    @Override
    public abstract BaseStyleData clone();

    /**
     * Merge new style data to current drawable
     * @param aStyle
     * @return : merge success,return current style,else return input style
     */
    public abstract BaseStyleData merge(BaseStyleData aStyle);

    /**
     * Landscape requests look in the landscape cache first and fall back to portrait. Portrait
     * requests never consult the landscape cache.
     */
    public AbsDrawable getDrawable(int aKeyboardID, int aKeyState, boolean aLandscape) {
        AbsDrawable drawable = null;
        if (aLandscape) {
            drawable = getDrawableFromArray(mLandDrawables, aKeyboardID, aKeyState);
            if (drawable == null) {
                drawable = getDrawableFromArray(mPortDrawables, aKeyboardID, aKeyState);
            }
        } else {
            drawable = getDrawableFromArray(mPortDrawables, aKeyboardID, aKeyState);
        }
        return drawable;
    }

    private AbsDrawable getDrawableFromArray(SparseArray<AbsDrawable> aDrawableArray, int aKeyboardID, int aKeyState) {
        AbsDrawable drawable = null;
        if (aDrawableArray == null) {
            return drawable;
        }
        // A key state of -1 means "no state", so only the default entry is consulted.
        if (aKeyState != -1) {
            // Try "aKeyboardID + aKeyState", then aKeyState, then aKeyboardID, then the default (-1).
            drawable = aDrawableArray.get(composeLayoutAndGrid(aKeyboardID, aKeyState));
            // For example, keyboard 3 with state 2 tries key 196610, then 2, then 3, then -1, and
            // returns the first drawable found.
            if (drawable == null) {
                drawable = aDrawableArray.get(aKeyState);
                if (drawable == null) {
                    drawable = aDrawableArray.get(aKeyboardID);
                }
                if (drawable == null) {
                    drawable = aDrawableArray.get(-1);
                }
            }
        } else {
            drawable = aDrawableArray.get(-1);
        }
        return drawable;
    }

    /**
     * Caches are created on first use, and putting the same key again replaces the earlier
     * drawable.
     */
    public void setDrawable(int arg, AbsDrawable aDrawable, boolean aLandscape) {
        if (aLandscape) {
            if (mLandDrawables == null) {
                mLandDrawables = new SparseArray<AbsDrawable>();
            }
            mLandDrawables.put(arg, aDrawable);

        } else {
            if (mPortDrawables == null) {
                mPortDrawables = new SparseArray<AbsDrawable>();
            }
            mPortDrawables.put(arg, aDrawable);
        }
    }

    public int getThemeType() {
        return mThemeType;
    }

    public int getStyleType() {
        return mStyleType;
    }

    public int getAlpha() {
        return mAlpha;
    }

    /**
     * After this, getDrawable returns null until setDrawable is called again. The color-change
     * flags are dropped as well.
     */
    public void clearDrawable() {
        if (mPortDrawables != null) {
            mPortDrawables.clear();
            mPortDrawables = null;
        }
        if (mLandDrawables != null) {
            mLandDrawables.clear();
            mLandDrawables = null;
        }
        if (mColorChangeArray != null) {
            mColorChangeArray = null;
        }
    }

    /**
     * Places aLayout above bit 16 and aGrid in the low 16 bits, so layout 3 with grid 2 gives 3 *
     * 65536 + 2 = 196610. Distinct pairs map to distinct keys only while aGrid stays within 0 to
     * 65535.
     */
    protected int composeLayoutAndGrid(int aLayout, int aGrid) {
        return ((aLayout << 16) | aGrid);
    }

    public boolean[] getColorChangeArray() {
        return mColorChangeArray;
    }

    public void setColorChangeArray(boolean[] aColorChangeArray) {
        mColorChangeArray = aColorChangeArray;
    }
}
