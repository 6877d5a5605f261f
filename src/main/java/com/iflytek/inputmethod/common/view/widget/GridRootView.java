package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;

/**
 * The Android view that hosts a tree of grids: its content grid fills the view, is laid out and
 * drawn with it, gets its touches, and is attached (root grid, this view, a handler, the host's
 * AttachInterface) from when it is set until the view leaves its window. InputGridRootView is the
 * keyboard's.
 */
public class GridRootView extends View {

    private Grid mContentGrid;
    private AttachInterface mAttachInterface;
    private Handler mHandler;

    public GridRootView(Context context) {
        super(context);
        initView();
    }

    public GridRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GridRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GridRootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    protected void initView() {
        mHandler = new Handler(Looper.getMainLooper());
        setName(getClass().getSimpleName());
    }

    /** Names the view, for accessibility services and view dumps. */
    public void setName(String name) {
        setContentDescription(name);
    }

    /** Sets what the grids reach through getAttachInterface; takes effect on the next attach. */
    public void setAttachInterface(AttachInterface attachInterface) {
        mAttachInterface = attachInterface;
        if (mContentGrid != null && mContentGrid.isAttached()) {
            mContentGrid.dispatchDetachedFromWindow();
            mContentGrid.dispatchAttachedToWindow(newAttachInfo(mContentGrid));
        }
    }

    public Grid getContentGrid() {
        return mContentGrid;
    }

    /** Puts a grid tree in the view in place of the current one. */
    public void setContentGrid(Grid grid) {
        if (mContentGrid == grid) {
            return;
        }
        if (mContentGrid != null && mContentGrid.isAttached()) {
            mContentGrid.dispatchDetachedFromWindow();
        }
        mContentGrid = grid;
        if (grid != null) {
            grid.setBounds(0, 0, getWidth(), getHeight());
            // The grids reach their host as soon as they are shown here: the keyboard's grids
            // get their data before its window shows.
            grid.dispatchAttachedToWindow(newAttachInfo(grid));
        }
        requestLayout();
        invalidate();
    }

    private Grid.AttachInfo newAttachInfo(Grid root) {
        return new Grid.AttachInfo(root, this, mHandler, mAttachInterface);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContentGrid != null && !mContentGrid.isAttached()) {
            mContentGrid.dispatchAttachedToWindow(newAttachInfo(mContentGrid));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mContentGrid != null && mContentGrid.isAttached()) {
            mContentGrid.dispatchDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentGrid != null) {
            mContentGrid.setBounds(0, 0, right - left, bottom - top);
            if (mContentGrid.isLayoutRequested()) {
                mContentGrid.layout();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentGrid != null) {
            mContentGrid.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentGrid == null) {
            return super.onTouchEvent(event);
        }
        return mContentGrid.touchEvent(event);
    }
}
