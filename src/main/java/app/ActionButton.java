package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.ArrayList;

/**
 * A key. It draws its background, then its drawable pairs (each a drawable in its own rect: the
 * label or icon, a caption) in its key state, then a badge. Its cells say what it does: cell 0 on
 * a tap, cell 1 on a long press when the key is not a single cell. A tap (a touch that goes down
 * and up inside the key) or a long press reports the key and the cell's params to its
 * OnGridClickListener. Built by the layout loader and the key adapters (KeyGridAdapter,
 * MenuCellAdapter).
 */
public class ActionButton extends Grid {

    private final ArrayList<Pair<Rect, AbsDrawable>> mDrawablePairs = new ArrayList<Pair<Rect, AbsDrawable>>();
    private final SparseArray<CellLayoutParams> mKeyParams = new SparseArray<CellLayoutParams>();
    private AbsDrawable mBadgeDrawable;
    private final Rect mBadgeBounds = new Rect();
    private OnGridClickListener mClickListener;
    private boolean mSingleCell = true;
    private boolean mHighlight;
    private boolean mSpecialMode;
    private boolean mAnimating;
    /** When the key vibrates: 0 never, 1 when it goes down. */
    private int mVibrateOpportunity = 1;
    private boolean mLongPressed;
    private final Runnable mLongPressTask = new Runnable() {
        @Override
        public void run() {
            if (isPressed() && !mSingleCell && mKeyParams.get(1) != null) {
                mLongPressed = true;
                performClick(mKeyParams.get(1));
            }
        }
    };

    public ActionButton(Context context) {
        super(context);
    }

    // ---- content

    public void addDrawablePair(Pair<Rect, AbsDrawable> pair) {
        mDrawablePairs.add(pair);
        invalidate();
    }

    /** The pair at this index, or null if there is none. */
    public Pair<Rect, AbsDrawable> getDrawablePair(int index) {
        return index < mDrawablePairs.size() ? mDrawablePairs.get(index) : null;
    }

    /** The first pair: the key's main content. */
    public Pair<Rect, AbsDrawable> getDrawablePair() {
        return getDrawablePair(0);
    }

    /** Sets the drawable of the main content, keeping its rect. */
    public void setForegroundDrawable(AbsDrawable drawable) {
        if (mDrawablePairs.isEmpty()) {
            mDrawablePairs.add(new Pair<Rect, AbsDrawable>(new Rect()));
        }
        mDrawablePairs.get(0).second = drawable;
        invalidate();
    }

    public void setBadgeDrawable(AbsDrawable badge) {
        mBadgeDrawable = badge;
        invalidate();
    }

    public AbsDrawable getBadgeDrawable() {
        return mBadgeDrawable;
    }

    public void setBadgeBounds(int left, int top, int right, int bottom) {
        mBadgeBounds.set(left, top, right, bottom);
        invalidate();
    }

    // ---- cells

    public void setKeyParams(int cell, CellLayoutParams params) {
        mKeyParams.put(cell, params);
    }

    public CellLayoutParams getKeyParams(int cell) {
        return mKeyParams.get(cell);
    }

    /** A single-cell key has no long press: only cell 0 is used. */
    public void setSingleCell(boolean singleCell) {
        mSingleCell = singleCell;
    }

    public void setOnGridClickListener(OnGridClickListener listener) {
        mClickListener = listener;
    }

    public void setVibrateOpportunity(int opportunity) {
        mVibrateOpportunity = opportunity;
    }

    // ---- states

    /** A highlighted key (a new or current menu item) is drawn in its selected state. */
    public void setHighlight(boolean highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /** In a special input mode the key stands out: it is drawn in its selected state. */
    public void setSpecialMode(boolean specialMode) {
        mSpecialMode = specialMode;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return super.isSelected() || mHighlight || mSpecialMode;
    }

    /** Whether the key's frame animation (the frame list of its main drawable) plays. */
    public void setAnimating(boolean animating) {
        mAnimating = animating;
        invalidate();
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    @Override
    public void scaleDrawable(float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);
        for (int i = 0; i < mDrawablePairs.size(); i++) {
            AbsDrawable drawable = mDrawablePairs.get(i).second;
            if (drawable != null) {
                drawable.scale(scale);
            }
        }
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        int[] state = getDrawableState();
        for (int i = 0; i < mDrawablePairs.size(); i++) {
            Pair<Rect, AbsDrawable> pair = mDrawablePairs.get(i);
            AbsDrawable drawable = pair.second;
            if (drawable != null && pair.first != null) {
                drawable.setBounds(pair.first);
                drawable.setState(state);
                drawable.draw(canvas);
            }
        }
        if (mBadgeDrawable != null && !mBadgeBounds.isEmpty()) {
            mBadgeDrawable.setBounds(mBadgeBounds);
            mBadgeDrawable.draw(canvas);
        }
    }

    // ---- touch

    @Override
    public boolean touchEvent(MotionEvent event) {
        boolean wasPressed = isPressed();
        boolean taken = super.touchEvent(event);
        if (!taken) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressed = false;
                if (mVibrateOpportunity == 1 && getAttachInfo() != null) {
                    View root = getAttachInfo().getRootView();
                    if (root != null) {
                        root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                }
                if (!mSingleCell) {
                    mHandler.postDelayed(mLongPressTask, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPressed()) {
                    mHandler.removeCallbacks(mLongPressTask);
                }
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mLongPressTask);
                if (wasPressed && !mLongPressed && contains((int) event.getX(), (int) event.getY())) {
                    performClick(mKeyParams.get(0));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPressTask);
                break;
            default:
                break;
        }
        return true;
    }

    private void performClick(CellLayoutParams params) {
        if (mClickListener != null) {
            mClickListener.onGridClick(this, params);
        }
    }
}
