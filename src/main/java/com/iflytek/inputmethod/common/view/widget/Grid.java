package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;

import java.util.ArrayList;

/**
 * One element of a keyboard panel. Panels are trees of grids hosted in one Android view (a
 * GridRootView); a grid has bounds in the coordinates of that view, a background drawable, a key
 * state (pressed, selected, focused, disabled), an id, the input data types it listens to, and,
 * once attached, the attach info of its tree: the root grid, the hosting view, its handler and
 * the host's AttachInterface. Drawing and invalidation go through the hosting view.
 */
public class Grid {

    /** Scratch rect for layout and invalidation code, used on the UI thread only. */
    public static final Rect mTmpInvalRect = new Rect();

    public final Context mContext;
    protected Handler mHandler;

    protected int mX;
    protected int mY;
    protected int mWidth;
    protected int mHeight;
    protected final Rect mPadding = new Rect();
    protected final Rect mChildMargin = new Rect();

    protected AbsDrawable mBackground;
    protected GridGroup mParent;
    private AttachInfo mAttachInfo;

    private int mID = -1;
    private Object mTag;
    private int[] mDataTypes;
    private boolean mVisible = true;
    private boolean mPressed;
    private boolean mSelected;
    private boolean mFocused;
    private boolean mDisabled;
    private boolean mLayoutRequested = true;

    public Grid(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /** What a tree of grids shares once it is attached to its hosting view. */
    public static class AttachInfo {

        final Grid mRootGrid;
        final View mRootView;
        final Handler mHandler;
        final AttachInterface mAttachInterface;

        public AttachInfo(Grid rootGrid, View rootView, Handler handler, AttachInterface attachInterface) {
            mRootGrid = rootGrid;
            mRootView = rootView;
            mHandler = handler;
            mAttachInterface = attachInterface;
        }

        public Grid getRootGrid() {
            return mRootGrid;
        }

        public View getRootView() {
            return mRootView;
        }
    }

    // ---- bounds and layout

    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (width != mWidth || height != mHeight) {
            mLayoutRequested = true;
        }
        mX = left;
        mY = top;
        mWidth = width;
        mHeight = height;
    }

    public int getLeft() {
        return mX;
    }

    public int getTop() {
        return mY;
    }

    public int getRight() {
        return mX + mWidth;
    }

    public int getBottom() {
        return mY + mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding.set(left, top, right, bottom);
        requestLayout();
    }

    /** Sets the space kept around each child of a group. */
    public void setChildMargin(int left, int top, int right, int bottom) {
        mChildMargin.set(left, top, right, bottom);
        requestLayout();
    }

    public void getChildMargin(Rect out) {
        out.set(mChildMargin);
    }

    public boolean contains(int x, int y) {
        return x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight;
    }

    /** Lays out the content in the current bounds; groups place their children here. */
    public void layout() {
        mLayoutRequested = false;
    }

    public boolean isLayoutRequested() {
        return mLayoutRequested;
    }

    /** Marks this grid and its parents for layout and asks the hosting view for a layout pass. */
    public void requestLayout() {
        mLayoutRequested = true;
        if (mParent != null) {
            mParent.requestLayout();
        } else if (mAttachInfo != null && mAttachInfo.mRootView != null) {
            mAttachInfo.mRootView.requestLayout();
            mAttachInfo.mRootView.invalidate();
        }
    }

    // ---- identity and data

    public void setID(int id) {
        mID = id;
    }

    public int getID() {
        return mID;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    /** The grid with this id: this one, or for a group one of its children. */
    public Grid findViewById(int id) {
        return mID == id ? this : null;
    }

    /** Sets the input data types (flags) this grid is told about. */
    public void setDataTypes(int[] dataTypes) {
        mDataTypes = dataTypes;
    }

    /** Whether a change of this data type concerns the grid; -1 concerns every grid. */
    public boolean isDataTypeOf(int type) {
        if (type == -1) {
            return true;
        }
        if (mDataTypes != null) {
            for (int dataType : mDataTypes) {
                if ((type & dataType) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Told of a change of input data this grid listens to. */
    public void notifyInputDataChanged(int type, Object arg) {
    }

    // ---- drawing

    public void setBackground(AbsDrawable background) {
        mBackground = background;
        invalidate();
    }

    public AbsDrawable getBackground() {
        return mBackground;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        invalidate();
    }

    public boolean isVisible() {
        return mVisible;
    }

    /** Scales the grid's drawables by the given ratios. */
    public void scaleDrawable(float scaleX, float scaleY) {
    }

    public void draw(Canvas canvas) {
        if (!mVisible || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        if (mBackground != null) {
            mBackground.setBounds(mX, mY, mX + mWidth, mY + mHeight);
            mBackground.setState(getDrawableState());
            mBackground.draw(canvas);
        }
        onDraw(canvas);
    }

    protected void onDraw(Canvas canvas) {
    }

    /** Redraws the grid through the hosting view. */
    public void invalidate() {
        if (mAttachInfo != null && mAttachInfo.mRootView != null) {
            mAttachInfo.mRootView.invalidate();
        }
    }

    // ---- key state

    /** The Android drawable state of the grid's key state, as drawables are given it. */
    public int[] getDrawableState() {
        ArrayList<Integer> states = new ArrayList<Integer>(4);
        if (mDisabled) {
            states.add(-android.R.attr.state_enabled);
        } else {
            states.add(android.R.attr.state_enabled);
        }
        if (mPressed) {
            states.add(android.R.attr.state_pressed);
        }
        if (isSelected()) {
            states.add(android.R.attr.state_selected);
        }
        if (mFocused) {
            states.add(android.R.attr.state_focused);
        }
        int[] result = new int[states.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = states.get(i);
        }
        return result;
    }

    public void setPressed(boolean pressed) {
        if (mPressed != pressed) {
            mPressed = pressed;
            invalidate();
        }
    }

    public boolean isPressed() {
        return mPressed;
    }

    public void setSelectedState(boolean selected) {
        mSelected = selected;
        invalidate();
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setFocused(boolean focused) {
        mFocused = focused;
        invalidate();
    }

    public boolean isFocused() {
        return mFocused;
    }

    public void setDisabledState(boolean disabled) {
        mDisabled = disabled;
        if (disabled) {
            mPressed = false;
        }
        invalidate();
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    // ---- touch

    /**
     * Keeps the pressed state of a touch: pressed on a down inside, released when the touch
     * leaves, ends or is cancelled. Returns whether the grid takes the gesture.
     */
    public boolean touchEvent(MotionEvent event) {
        if (mDisabled || !mVisible) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!contains(x, y)) {
                    return false;
                }
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressed && !contains(x, y)) {
                    setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    // ---- attach

    public void dispatchAttachedToWindow(AttachInfo info) {
        mAttachInfo = info;
        if (info.mHandler != null) {
            mHandler = info.mHandler;
        }
        onAttachedToWindow();
    }

    public void dispatchDetachedFromWindow() {
        onDetachedFromWindow();
        mAttachInfo = null;
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public boolean isAttached() {
        return mAttachInfo != null;
    }

    public AttachInfo getAttachInfo() {
        return mAttachInfo;
    }

    public AttachInterface getAttachInterface() {
        return mAttachInfo == null ? null : mAttachInfo.mAttachInterface;
    }
}
