/*
 * Lays out a scrolling window over the adapter's cells and drives its scrolling by hand. mScrollY
 * is the one scroll state: touchEvent changes it directly while dragging, while smoothScrollBy and
 * flings feed it through the OverScroller, whose frames mScrollFrame posts every 16 ms. Each
 * change goes through scrollTo, which reruns layoutAdapter to rebind the rows in view and redraws;
 * onDraw clips the cells to the grid's bounds so a partly scrolled row doesn't spill out.
 * getRowPitch and getMaxScroll derive the scroll limits from getColumnHeight, so spans, spacing
 * and height offset shape every scroll.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A vertically scrolling grid of cells from its adapter: columnSpan cells a row, rowSpan rows in
 * view. Only the rows in view (a partly scrolled one included) have grids, rebound from the grids
 * of the last layout as it scrolls. A drag past the touch slop scrolls it and cancels the cell
 * touched; a fast one flings. MenuCellArea (the function menu) is one.
 */
public class CellGrid extends GridGroup {

    /**
     * Kept at least 1 by setColumnSpan, so the divisions by it never divide by zero.
     */
    private int mColumnSpan = 1;
    /**
     * Kept at least 1, since getColumnHeight divides by it.
     */
    private int mRowSpan = 1;
    private int mHeightOffset;
    private int mVerticalSpacing;
    private int mHorizontalSpacing;
    /**
     * Pixels scrolled down; drags and flings keep it between 0 and getMaxScroll, smoothScrollBy
     * with overScroll may leave that range.
     */
    private int mScrollY;
    /**
     * Set by layoutAdapter, 0 when nothing is laid out.
     */
    private int mFirstPosition;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Obtained on the first event of a gesture and recycled when it ends.
     */
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    /**
     * The slop is measured from the down point, so slow movement adds up until it starts a drag.
     */
    private float mDownY;
    private boolean mDragging;
    /**
     * Steps the scroller once a frame and stops reposting itself when computeScrollOffset reports
     * the scroll over; removing it from mHandler stops it early.
     */
    private final Runnable mScrollFrame = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrY());
                mHandler.postDelayed(this, 16);
            }
        }
    };

    public CellGrid(Context context) {
        super(context);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setColumnSpan(int columnSpan) {
        mColumnSpan = Math.max(1, columnSpan);
        requestLayout();
    }

    public int getColumnSpan() {
        return mColumnSpan;
    }

    public void setRowSpan(int rowSpan) {
        mRowSpan = Math.max(1, rowSpan);
        requestLayout();
    }

    /** Height taken off the grid before it is shared among the rows. */
    public void setHeightOffset(int heightOffset) {
        mHeightOffset = heightOffset;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
        requestLayout();
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    /** The height of one row of cells. */
    public int getColumnHeight() {
        // Example: height 400, padding 10 and 10, no offset, 3 rows, spacing 5, margins 4 high:
        // 380 - 2 * 9 = 362, and 362 / 3 = 120.
        int content = mHeight - mPadding.top - mPadding.bottom - mHeightOffset
                - (mRowSpan - 1) * (mVerticalSpacing + mChildMargin.height());
        return Math.max(0, content / mRowSpan);
    }

    /** The adapter position of the first grid, the first cell of the top row in view. */
    public int getFirstPosition() {
        return mFirstPosition;
    }

    /**
     * Distance from one row's top to the next; with the numbers above, 4 + 120 + 5 = 129.
     */
    private int getRowPitch() {
        return mChildMargin.height() + getColumnHeight() + mVerticalSpacing;
    }

    private int getMaxScroll() {
        if (mAdapter == null) {
            return 0;
        }
        // Rounds up: 10 cells in 3 columns make (10 + 2) / 3 = 4 rows.
        int rows = (mAdapter.getCount() + mColumnSpan - 1) / mColumnSpan;
        // The last row needs no spacing under it; with 4 rows of pitch 129 and 380 pixels in view,
        // 516 - 5 - 380 = 131. Rows that all fit give 0.
        return Math.max(0, rows * getRowPitch() - mVerticalSpacing
                - (mHeight - mPadding.top - mPadding.bottom - mHeightOffset));
    }

    /** Scrolls by dy over duration ms; unless overScroll, the scroll stays within the rows. */
    public void smoothScrollBy(int dy, int duration, boolean overScroll) {
        int target = mScrollY + dy;
        if (!overScroll) {
            target = Math.max(0, Math.min(target, getMaxScroll()));
        }
        // Stopping the running scroll and the posted frame first leaves a single frame loop
        // running.
        mScroller.forceFinished(true);
        mScroller.startScroll(0, mScrollY, 0, target - mScrollY, duration);
        mHandler.removeCallbacks(mScrollFrame);
        mHandler.post(mScrollFrame);
    }

    public boolean isFling() {
        return !mScroller.isFinished();
    }

    /**
     * Only a real change relayouts; without an adapter it just redraws.
     */
    private void scrollTo(int y) {
        if (y != mScrollY) {
            mScrollY = y;
            if (mAdapter != null) {
                layoutAdapter();
            }
            invalidate();
        }
    }

    /**
     * Binds the rows in view, reusing the grids of the last layout, and places each cell in its
     * column; rows move up by the scroll.
     */
    @Override
    protected void layoutAdapter() {
        // Copied so the previous grids stay at hand for reuse after removeAllGridsInLayout.
        ArrayList<Grid> old = new ArrayList<Grid>(mChildren);
        removeAllGridsInLayout();
        int count = mAdapter.getCount();
        int pitch = getRowPitch();
        int cellHeight = getColumnHeight();
        // No cells, or a height too small for a row, lays out nothing.
        if (count <= 0 || pitch <= 0) {
            mFirstPosition = 0;
            return;
        }
        int contentWidth = mWidth - mPadding.left - mPadding.right - (mColumnSpan - 1) * mHorizontalSpacing;
        int cellWidth = contentWidth / mColumnSpan;
        // Example: scroll 200, pitch 129: rows 1 to (200 + 380) / 129 = 4, row 1 starting 71
        // pixels above the top padding and clipped.
        int firstRow = mScrollY / pitch;
        int lastRow = (mScrollY + mHeight - mPadding.top - mPadding.bottom) / pitch;
        mFirstPosition = firstRow * mColumnSpan;
        int reuse = 0;
        for (int row = firstRow; row <= lastRow; row++) {
            int top = mY + mPadding.top + row * pitch - mScrollY + mChildMargin.top;
            for (int column = 0; column < mColumnSpan; column++) {
                int position = row * mColumnSpan + column;
                // Every later position is larger, so the whole layout ends here.
                if (position >= count) {
                    return;
                }
                // Old grids go out in order, one per cell, whatever position they showed; null
                // once they run out.
                Grid grid = mAdapter.getGrid(position, reuse < old.size() ? old.get(reuse++) : null, this);
                addGridInLayout(grid);
                int left = mX + mPadding.left + column * (cellWidth + mHorizontalSpacing);
                mAdapter.layoutChild(position, grid, left + mChildMargin.left, top,
                        left + cellWidth - mChildMargin.right, top + cellHeight);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mX, mY, mX + mWidth, mY + mHeight);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the grid isn't taken, so the gesture goes elsewhere.
                if (!contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                // Touching stops a fling; the down still reaches the cells so a tap can press one.
                mScroller.forceFinished(true);
                mDownY = event.getY();
                mLastY = mDownY;
                mDragging = false;
                super.touchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // Cancels the cell pressed at the down, so a scroll never ends in a click.
                    cancelAndClearTouchTargets(event);
                }
                if (mDragging) {
                    // A finger moving up lowers event Y, raising the scroll: from 300 to 280
                    // scrolls down 20.
                    int target = mScrollY + (int) (mLastY - event.getY());
                    scrollTo(Math.max(0, Math.min(target, getMaxScroll())));
                    mLastY = event.getY();
                    return true;
                }
                // Below the slop the moves go to the cells.
                mLastY = event.getY();
                return super.touchEvent(event);
            case MotionEvent.ACTION_UP:
                boolean dragged = mDragging;
                mDragging = false;
                if (dragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // Negated because an upward fling has negative Y velocity but must raise
                    // mScrollY.
                    int velocity = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mScroller.fling(0, mScrollY, 0, velocity, 0, 0, 0, getMaxScroll());
                        mHandler.post(mScrollFrame);
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // The up of a drag is consumed; a tap's up goes to the cells.
                return dragged || super.touchEvent(event);
            default:
                // Cancel and any other action end the drag without a fling.
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return super.touchEvent(event);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // No scroll frame may run after the grid has left its window.
        mHandler.removeCallbacks(mScrollFrame);
        mScroller.forceFinished(true);
        super.onDetachedFromWindow();
    }
}
