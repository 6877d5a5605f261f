package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

/**
 * Base of the keyboard's drawables. It knows a scale over its natural size, one colour per key
 * state (see KeyState; what the colour does is the subclass's: a fill, a text colour or a tint),
 * which of those colours follow the theme's highlight colour, and the frame-animation data that
 * InputViewHandler and DrawableDataListener hand to key drawables.
 */
public abstract class AbsDrawable extends Drawable {

    /** Colour that marks a state slot as unset (the styles' INVALID_COLOR). */
    protected static final int UNSET_COLOR = 0x003FC263;

    // Frame animation data, written by the layout and custom-candidate code.
    public BitmapDrawable[] mFrameList;
    public int mDelay;
    public int mDuration;
    public int mRepeat;
    public BitmapDrawable mReplacement;
    public boolean mConvert;
    /** Set when a key has its own animation frames, which the layout defaults must not replace. */
    public boolean mCustomed;

    protected float mScale = 1.0f;
    protected int mAlpha = 0xff;
    protected SparseIntArray mColors;
    private boolean[] mColorChangeArray;
    private ColorFilter mColorFilter;

    /** Sets the scale over the natural size; it replaces, not multiplies, the previous scale. */
    public void scale(float scale) {
        mScale = scale;
        invalidateSelf();
    }

    /** Sets one colour per key state; the array is copied. */
    public void setColorFilter(SparseIntArray colors) {
        mColors = colors == null ? null : colors.clone();
        invalidateSelf();
    }

    /**
     * The colour for a key state. Focused and selected fall back to pressed, and every state to
     * normal, when their slot is unset. 0 when the drawable has no state colours.
     */
    public int getColor(int keyState) {
        if (mColors == null) {
            return 0;
        }
        int color = mColors.get(keyState, UNSET_COLOR);
        if (color == UNSET_COLOR && (keyState == KeyState.FOCUSED_SET || keyState == KeyState.SELECTED_SET)) {
            color = mColors.get(KeyState.PRESSED_SET, UNSET_COLOR);
        }
        if (color == UNSET_COLOR) {
            color = mColors.get(KeyState.NORMAL_SET, UNSET_COLOR);
        }
        return color;
    }

    public boolean[] getColorChangeArray() {
        return mColorChangeArray;
    }

    public void setColorChangeArray(boolean[] colorChangeArray) {
        mColorChangeArray = colorChangeArray;
    }

    /** The state slots flagged in the colour change array take the theme's highlight colour. */
    public void setHighLightColor(int color) {
        if (mColorChangeArray == null) {
            return;
        }
        if (mColors == null) {
            mColors = new SparseIntArray();
        }
        for (int i = 0; i < mColorChangeArray.length; i++) {
            if (mColorChangeArray[i]) {
                mColors.put(i, color);
            }
        }
        invalidateSelf();
    }

    /**
     * Takes on the look of another drawable (a group's key foreground, the menu's caption
     * style): its state colours and colour change array when it has them. Subclasses add their
     * own properties; mergeSize tells text drawables to take the other's text size too.
     */
    public void merge(AbsDrawable other, boolean mergeSize) {
        if (other == null || other == this) {
            return;
        }
        if (other.mColors != null) {
            mColors = other.mColors.clone();
        }
        if (other.mColorChangeArray != null) {
            mColorChangeArray = other.mColorChangeArray;
        }
        invalidateSelf();
    }

    /** The bitmap a bitmap drawable shows; null for the others. */
    public Bitmap getBitmap() {
        return null;
    }

    /** The key state slot for the current Android drawable state. */
    public int getKeyState() {
        return toKeyState(getState());
    }

    public static int toKeyState(int[] state) {
        boolean pressed = false;
        boolean selected = false;
        boolean focused = false;
        boolean enabled = true;
        if (state != null) {
            for (int s : state) {
                if (s == android.R.attr.state_pressed) {
                    pressed = true;
                } else if (s == android.R.attr.state_selected) {
                    selected = true;
                } else if (s == android.R.attr.state_focused) {
                    focused = true;
                } else if (s == -android.R.attr.state_enabled) {
                    enabled = false;
                }
            }
        }
        if (!enabled) {
            return KeyState.DISABLE_SET;
        }
        if (pressed) {
            return KeyState.PRESSED_SET;
        }
        if (selected) {
            return KeyState.SELECTED_SET;
        }
        if (focused) {
            return KeyState.FOCUSED_SET;
        }
        return KeyState.NORMAL_SET;
    }

    /** The tint for the current state: the explicit colour filter, else the state colour. */
    protected ColorFilter getCurrentColorFilter() {
        if (mColorFilter != null) {
            return mColorFilter;
        }
        if (mColors != null) {
            return new PorterDuffColorFilter(getColor(getKeyState()), PorterDuff.Mode.SRC_IN);
        }
        return null;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return mColorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Scales a natural size, keeping "no size" (-1) as it is. */
    protected int scaled(int size) {
        return size < 0 ? size : Math.round(size * mScale);
    }
}
