package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;

import java.util.ArrayList;

/**
 * A grid holding child grids: a keyboard, a row of keys, a panel. It draws its children over its
 * background, hands a touch to the child it went down in (the touch target) until the gesture
 * ends, gives that child the focus, passes input data changes to the children that listen to
 * them, and shares a key background and foreground with the keys it holds. With an adapter it
 * builds its children from it and lays them out in one row of equal cells, kept apart by the
 * child margins.
 */
public class GridGroup extends Grid {

    /** Background and foreground drawables shared by the keys of this group. */
    public AbsDrawable mKeyBackground;
    public AbsDrawable mKeyForeground;

    protected final ArrayList<Grid> mChildren = new ArrayList<Grid>();
    protected BaseAdapter mAdapter;
    private Grid mTouchTarget;
    private Grid mFocusedChild;
    private OnItemFocusChangeListener mFocusChangeListener;

    public GridGroup(Context context) {
        super(context);
    }

    // ---- children

    /** Adds a child and asks for a layout. */
    public void addGrid(Grid child) {
        addGridInLayout(child);
        requestLayout();
        invalidate();
    }

    /** Adds a child during layout, without asking for another one. */
    protected void addGridInLayout(Grid child) {
        if (child.mParent != null) {
            child.mParent.mChildren.remove(child);
        }
        child.mParent = this;
        mChildren.add(child);
        if (isAttached()) {
            child.dispatchAttachedToWindow(getAttachInfo());
        }
    }

    /** Removes every child during layout, without asking for another one. */
    protected void removeAllGridsInLayout() {
        for (int i = mChildren.size() - 1; i >= 0; i--) {
            Grid child = mChildren.remove(i);
            if (child == mTouchTarget) {
                mTouchTarget = null;
            }
            if (child == mFocusedChild) {
                mFocusedChild = null;
            }
            if (child.isAttached()) {
                child.dispatchDetachedFromWindow();
            }
            child.mParent = null;
        }
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Grid getChildAt(int index) {
        return mChildren.get(index);
    }

    @Override
    public Grid findViewById(int id) {
        if (getID() == id) {
            return this;
        }
        for (int i = 0; i < mChildren.size(); i++) {
            Grid found = mChildren.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child with this id; deep also searches the children's children. */
    public Grid findGrid(int id, boolean deep) {
        for (int i = 0; i < mChildren.size(); i++) {
            Grid child = mChildren.get(i);
            if (child.getID() == id) {
                return child;
            }
        }
        if (deep) {
            for (int i = 0; i < mChildren.size(); i++) {
                Grid child = mChildren.get(i);
                if (child instanceof GridGroup) {
                    Grid found = ((GridGroup) child).findGrid(id, true);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    public AbsDrawable getKeyForeground() {
        return mKeyForeground;
    }

    // ---- adapter and layout

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(this);
        }
        requestLayout();
    }

    @Override
    public void layout() {
        super.layout();
        if (mAdapter != null) {
            layoutAdapter();
        }
        for (int i = 0; i < mChildren.size(); i++) {
            Grid child = mChildren.get(i);
            if (child.isLayoutRequested()) {
                child.layout();
            }
        }
    }

    /**
     * Rebinds the adapter's grids, reusing the current children, and places them in one row of
     * equal cells inside the padding, each cell inset by the child margins.
     */
    protected void layoutAdapter() {
        int count = mAdapter.getCount();
        ArrayList<Grid> old = new ArrayList<Grid>(mChildren);
        removeAllGridsInLayout();
        if (count <= 0) {
            return;
        }
        int left = mX + mPadding.left;
        int top = mY + mPadding.top;
        int width = mWidth - mPadding.left - mPadding.right;
        int bottom = mY + mHeight - mPadding.bottom;
        for (int i = 0; i < count; i++) {
            Grid grid = mAdapter.getGrid(i, i < old.size() ? old.get(i) : null, this);
            addGridInLayout(grid);
            int cellLeft = left + width * i / count;
            int cellRight = left + width * (i + 1) / count;
            mAdapter.layoutChild(i, grid, cellLeft + mChildMargin.left, top + mChildMargin.top,
                    cellRight - mChildMargin.right, bottom - mChildMargin.bottom);
        }
    }

    @Override
    public void scaleDrawable(float scaleX, float scaleY) {
        super.scaleDrawable(scaleX, scaleY);
        float scale = Math.min(scaleX, scaleY);
        if (mKeyForeground != null) {
            mKeyForeground.scale(scale);
        }
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).scaleDrawable(scaleX, scaleY);
        }
    }

    // ---- data

    /** Passes the change on to the children that listen to this data type. */
    @Override
    public void notifyInputDataChanged(int type, Object arg) {
        for (int i = 0; i < mChildren.size(); i++) {
            Grid child = mChildren.get(i);
            if (child instanceof GridGroup || child.isDataTypeOf(type)) {
                child.notifyInputDataChanged(type, arg);
            }
        }
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).draw(canvas);
        }
    }

    // ---- touch and focus

    /**
     * A down goes to the topmost visible child containing it that takes it; that child gets
     * the rest of the gesture and holds the focus until the gesture ends. A down that no child
     * takes is not taken.
     */
    @Override
    public boolean touchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchTarget = null;
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (int i = mChildren.size() - 1; i >= 0; i--) {
                Grid child = mChildren.get(i);
                if (child.isVisible() && child.contains(x, y) && child.touchEvent(event)) {
                    mTouchTarget = child;
                    setFocusedChild(child);
                    return true;
                }
            }
            return false;
        }
        Grid target = mTouchTarget;
        if (target == null) {
            return false;
        }
        boolean handled = target.touchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchTarget = null;
            setFocusedChild(null);
        }
        return handled;
    }

    /** Cancels the gesture of the current touch target (with the given event, or a new one). */
    public void cancelAndClearTouchTargets(MotionEvent event) {
        Grid target = mTouchTarget;
        mTouchTarget = null;
        if (target != null) {
            MotionEvent cancel = event != null ? MotionEvent.obtain(event)
                    : MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            target.touchEvent(cancel);
            cancel.recycle();
            setFocusedChild(null);
        }
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    private void setFocusedChild(Grid child) {
        if (mFocusedChild == child) {
            return;
        }
        Grid old = mFocusedChild;
        mFocusedChild = child;
        if (old != null) {
            old.setFocused(false);
            if (mFocusChangeListener != null) {
                mFocusChangeListener.onItemFocusChanged(old, false);
            }
        }
        if (child != null) {
            child.setFocused(true);
            if (mFocusChangeListener != null) {
                mFocusChangeListener.onItemFocusChanged(child, true);
            }
        }
    }

    // ---- attach

    @Override
    public void dispatchAttachedToWindow(AttachInfo info) {
        super.dispatchAttachedToWindow(info);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchAttachedToWindow(info);
        }
    }

    @Override
    public void dispatchDetachedFromWindow() {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchDetachedFromWindow();
        }
        super.dispatchDetachedFromWindow();
    }
}
