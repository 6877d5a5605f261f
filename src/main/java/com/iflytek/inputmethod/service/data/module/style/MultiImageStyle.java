/*
 * Builds a key drawable from one image per key state. loadDrawable walks every KeyState slot from
 * NORMAL_SET to DISABLE_SET and loads each image through the loader's cache. The private container
 * then draws the child matching the key's current state. A state without an image falls back to
 * the normal image, and the intrinsic size comes from the normal image alone.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawableContainer;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * A style of one image per key state (KeyState slots); its drawable shows the image of the
 * current state, or the normal one when that state has none.
 */
public class MultiImageStyle extends BaseStyleData {

    private final SparseArray<ImageData> mImages = new SparseArray<ImageData>();

    public void setImage(int aKeyState, ImageData aImage) {
        mImages.put(aKeyState, aImage);
    }

    @Override
    public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard, boolean aLandscape,
            float aScaleRatio) {
        StateImageDrawable drawable = new StateImageDrawable();
        for (int state = KeyState.NORMAL_SET; state <= KeyState.DISABLE_SET; state++) {
            ImageData image = mImages.get(state);
            // A null child is added for a state without an image, so the child index equals the
            // state and getStateDrawable can index children by state.
            drawable.addStateChild(image == null ? null : image.loadDrawable(aContext, aLoader, mStyleFrom, aLandscape));
        }
        drawable.scale(aScaleRatio);
        drawable.setColorChangeArray(getColorChangeArray());
        return drawable;
    }

    @Override
    public MultiImageStyle clone() {
        MultiImageStyle clone = new MultiImageStyle();
        // The clone has a map of its own but holds the same ImageData objects.
        for (int i = 0; i < mImages.size(); i++) {
            clone.mImages.put(mImages.keyAt(i), mImages.valueAt(i));
        }
        cloneAttribute(clone);
        return clone;
    }

    /** Any other style replaces this one. */
    @Override
    public BaseStyleData merge(BaseStyleData aStyle) {
        return aStyle == null ? this : aStyle;
    }

    /** Children are the images of the KeyState slots, in slot order. */
    private static final class StateImageDrawable extends AbsDrawableContainer {

        void addStateChild(AbsDrawable child) {
            addChild(child);
        }

        private AbsDrawable getStateDrawable() {
            int state = getKeyState();
            // A state past the last child, or with a null child, falls back to the NORMAL_SET
            // child. A pressed key with no pressed image therefore draws the normal image, and
            // nothing is drawn when the normal image is missing too.
            AbsDrawable drawable = state < getChildCount() ? getChildAt(state) : null;
            return drawable != null ? drawable : getChildAt(KeyState.NORMAL_SET);
        }

        @Override
        public int getIntrinsicWidth() {
            AbsDrawable drawable = getChildAt(KeyState.NORMAL_SET);
            // The result is -1 when there is no normal image.
            return drawable == null ? -1 : drawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            AbsDrawable drawable = getChildAt(KeyState.NORMAL_SET);
            return drawable == null ? -1 : drawable.getIntrinsicHeight();
        }

        @Override
        public void draw(Canvas canvas) {
            AbsDrawable drawable = getStateDrawable();
            if (drawable != null) {
                // The bounds are set on the child right before drawing because the child may be a
                // cached drawable that other keys also use.
                drawable.setBounds(getBounds());
                drawable.draw(canvas);
            }
        }
    }
}
