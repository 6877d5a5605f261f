package com.iflytek.inputmethod.common.view.widget.drawable;

import android.util.SparseIntArray;

/**
 * Fills its bounds with the colour of the current key state (KeyState slots). Built by
 * MultiColorStyle; the menu uses its colours to recolour icons and text.
 */
public class MultiColorDrawable extends SingleColorDrawable {

    public MultiColorDrawable() {
        super(UNSET_COLOR);
        mColors = new SparseIntArray();
    }

    public void addColor(int keyState, int color) {
        mColors.put(keyState, color);
        invalidateSelf();
    }

    /** The live colour table, slot by slot. */
    public SparseIntArray getAllColors() {
        return mColors;
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        mColors = colors == null ? new SparseIntArray() : colors.clone();
        invalidateSelf();
    }
}
