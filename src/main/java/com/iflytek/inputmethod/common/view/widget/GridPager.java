package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * A group showing its adapter's grids as pages, one at a time, each filling the pager. A
 * horizontal swipe longer than the touch slop turns to the next or previous page; other touches
 * go to the page shown. MenuPager is the function menu's.
 */
public class GridPager extends GridGroup {

    private int mCurrentPage;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mSwiping;

    public GridPager(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /** Rebinds the pages, each filling the pager inside its padding; only the current one shows. */
    @Override
    protected void layoutAdapter() {
        int count = mAdapter.getCount();
        ArrayList<Grid> old = new ArrayList<Grid>(mChildren);
        removeAllGridsInLayout();
        mCurrentPage = Math.max(0, Math.min(mCurrentPage, count - 1));
        for (int i = 0; i < count; i++) {
            Grid page = mAdapter.getGrid(i, i < old.size() ? old.get(i) : null, this);
            addGridInLayout(page);
            page.setVisible(i == mCurrentPage);
            mAdapter.layoutChild(i, page, mX + mPadding.left, mY + mPadding.top,
                    mX + mWidth - mPadding.right, mY + mHeight - mPadding.bottom);
        }
    }

    private void showPage(int page) {
        if (page < 0 || page >= getChildCount() || page == mCurrentPage) {
            return;
        }
        getChildAt(mCurrentPage).setVisible(false);
        mCurrentPage = page;
        getChildAt(page).setVisible(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrentPage < getChildCount()) {
            getChildAt(mCurrentPage).draw(canvas);
        }
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mSwiping = false;
                super.touchEvent(event);
                return contains((int) event.getX(), (int) event.getY());
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mSwiping = true;
                    cancelAndClearTouchTargets(event);
                }
                if (mSwiping) {
                    return true;
                }
                return super.touchEvent(event);
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    mSwiping = false;
                    showPage(event.getX() < mDownX ? mCurrentPage + 1 : mCurrentPage - 1);
                    return true;
                }
                return super.touchEvent(event);
            default:
                mSwiping = false;
                return super.touchEvent(event);
        }
    }
}
