/*
 * Each setter applies the value to the container itself first, then forwards it to every non-null
 * child, so the container and its children agree on scale, colours, tint, alpha, bounds and state.
 * Children are kept in the order added and looked up by that position.
 */
package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * A drawable made of child drawables that share its bounds, state, scale and colours. The menu
 * styles a container child by child (CellGifListener).
 */
public abstract class AbsDrawableContainer extends AbsDrawable {

    /**
     * Positions carry meaning: SwitchDrawable draws child 0 when closed and child 1 when open.
     */
    protected final ArrayList<AbsDrawable> mChildren = new ArrayList<AbsDrawable>();

    /** Null children are kept as empty slots, so positions stay as given. */
    protected void addChild(AbsDrawable child) {
        mChildren.add(child);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public AbsDrawable getChildAt(int index) {
        // An index outside 0 to getChildCount() - 1 throws from ArrayList.get; a null slot returns
        // null.
        return mChildren.get(index);
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                child.scale(scale);
            }
        }
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        super.setColorFilter(colors);
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                child.setColorFilter(colors);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        super.setColorFilter(colorFilter);
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                child.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public void setHighLightColor(int color) {
        super.setHighLightColor(color);
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                // Each child uses its own colour change array, so a child without one ignores the
                // highlight.
                child.setHighLightColor(color);
            }
        }
    }

    @Override
    public void merge(AbsDrawable other, boolean mergeSize) {
        super.merge(other, mergeSize);
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                child.merge(other, mergeSize);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                child.setAlpha(alpha);
            }
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                // Every child gets the same rectangle, so children overlap rather than tile.
                child.setBounds(bounds);
            }
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        for (AbsDrawable child : mChildren) {
            if (child != null) {
                child.setState(state);
            }
        }
        // Returning true reports a possible change in look, so the caller redraws; children
        // received the same state array, so their key state matches the container's.
        return true;
    }
}
