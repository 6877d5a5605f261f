package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;

import java.util.ArrayList;

/**
 * A key. It draws its background, then its drawable pairs (each a drawable in its own rect: the
 * label or icon, a caption) in its key state, then a badge; while animating, the main drawable's
 * frame list plays in its place, and its skin animations (KeyAnimations) run on its touch events.
 * Its cells say what it does: cell 0 on
 * a tap, cell 1 on a long press when the key is not a single cell. A tap (a touch that goes down
 * and up inside the key) or a long press reports the key and the cell's params to its
 * OnGridClickListener. Built by the layout loader and the key adapters (KeyGridAdapter,
 * MenuCellAdapter).
 */
public class ActionButton extends Grid {

    private final ArrayList<Pair<Rect, AbsDrawable>> mDrawablePairs = new ArrayList<Pair<Rect, AbsDrawable>>();
    private static final int ANIMATION_FRAME_DELAY = 16;

    private final SparseArray<CellLayoutParams> mKeyParams = new SparseArray<CellLayoutParams>();
    private AbsDrawable mBadgeDrawable;
    private final Rect mBadgeBounds = new Rect();
    private OnGridClickListener mClickListener;
    private boolean mSingleCell = true;
    private boolean mHighlight;
    private boolean mSpecialMode;
    private boolean mAnimating;
    private boolean mAnimationOver;
    private long mAnimationStart;
    private final Runnable mNextFrameTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    /** When the key vibrates: 0 never, 1 when it goes down. */
    private int mVibrateOpportunity = 1;
    private boolean mLongPressed;
    /**
     * Action types of what a long-pressed key reports while it is held: its finger crossing the
     * cancel line one key height above it (code -1362, extra "8") or coming back below it (code
     * -1361, extra "0"), and its release (the long-press code, extra the window state: "8" above
     * the line), for keys set to report their hold. The space speech popup follows them.
     */
    public static final int ACTION_HOLD_MOVE = 4;
    public static final int ACTION_HOLD_RELEASE = 5;
    private int mHoldState;
    private boolean mReportsHold;
    private KeyAnimations mKeyAnimations;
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

    /** The skin animations the key starts on its touch events and draws with its content. */
    public void setKeyAnimations(KeyAnimations animations) {
        mKeyAnimations = animations;
        invalidate();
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

    /**
     * Starts or stops the key's frame animation: the frame list of its main drawable, each frame
     * shown for the frame delay, played mRepeat times (0: until stopped) and for no longer than
     * mDuration ms when that is set. Afterwards the replacement drawable shows, if there is one.
     */
    public void setAnimating(boolean animating) {
        mAnimating = animating;
        mAnimationStart = SystemClock.uptimeMillis();
        mAnimationOver = false;
        invalidate();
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
        if (mKeyAnimations != null) {
            mKeyAnimations.drawBackground(canvas);
        }
        for (int i = 0; i < mDrawablePairs.size(); i++) {
            Pair<Rect, AbsDrawable> pair = mDrawablePairs.get(i);
            AbsDrawable drawable = pair.second;
            if (i == 0 && drawable != null && pair.first != null && drawFrame(canvas, drawable, pair.first, state)) {
                continue;
            }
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
        if (mKeyAnimations != null) {
            mKeyAnimations.drawForeground(canvas);
            if (mKeyAnimations.isAnimating()) {
                mHandler.removeCallbacks(mNextFrameTask);
                mHandler.postDelayed(mNextFrameTask, ANIMATION_FRAME_DELAY);
            }
        }
    }

    /** Draws the animation frame or the replacement of the main drawable; false if neither. */
    private boolean drawFrame(Canvas canvas, AbsDrawable drawable, Rect bounds, int[] state) {
        BitmapDrawable[] frames = drawable.mFrameList;
        Drawable shown = null;
        if (mAnimating && frames != null && frames.length > 0) {
            int delay = Math.max(1, drawable.mDelay);
            long elapsed = SystemClock.uptimeMillis() - mAnimationStart;
            long frame = elapsed / delay;
            boolean over = (drawable.mRepeat > 0 && frame >= (long) frames.length * drawable.mRepeat)
                    || (drawable.mDuration > 0 && elapsed >= drawable.mDuration);
            if (over) {
                mAnimating = false;
                mAnimationOver = true;
            } else {
                shown = frames[(int) (frame % frames.length)];
                mHandler.removeCallbacks(mNextFrameTask);
                mHandler.postDelayed(mNextFrameTask, delay - elapsed % delay);
            }
        }
        if (shown == null && mAnimationOver) {
            shown = drawable.mReplacement;
        }
        if (shown == null) {
            return false;
        }
        shown.setBounds(bounds);
        // Converted frames take the main drawable's colour for the key state, when it has one.
        int color = drawable.mConvert ? drawable.getColor(AbsDrawable.toKeyState(state)) : 0;
        shown.setColorFilter(color != 0 ? new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) : null);
        shown.draw(canvas);
        return true;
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
                if (mKeyAnimations != null) {
                    mKeyAnimations.onKeyEvent(AnimationEvent.EVENT_KEY_DOWN);
                    invalidate();
                }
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
                if (mLongPressed && mReportsHold) {
                    int state = event.getY() < getTop() - getHeight() ? 8 : 0;
                    if (state != mHoldState) {
                        mHoldState = state;
                        reportHold(ACTION_HOLD_MOVE, state == 8 ? -1362 : -1361);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mLongPressTask);
                if (mKeyAnimations != null) {
                    mKeyAnimations.onKeyEvent(AnimationEvent.EVENT_KEY_UP);
                    invalidate();
                }
                if (wasPressed && !mLongPressed && contains((int) event.getX(), (int) event.getY())) {
                    performClick(mKeyParams.get(0));
                }
                if (mLongPressed && mReportsHold) {
                    reportHold(ACTION_HOLD_RELEASE, mKeyParams.get(1).getKeyCode());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPressTask);
                if (mLongPressed && mReportsHold) {
                    // A cancelled touch is let go as above the line.
                    mHoldState = 8;
                    reportHold(ACTION_HOLD_RELEASE, mKeyParams.get(1).getKeyCode());
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setReportsHold(boolean reportsHold) {
        mReportsHold = reportsHold;
    }

    private void reportHold(int actionType, int keyCode) {
        CellLayoutParams params = CellLayoutParams.obtain(actionType, keyCode);
        params.setExtra(Integer.toString(mHoldState));
        if (actionType == ACTION_HOLD_RELEASE) {
            mLongPressed = false;
            mHoldState = 0;
        }
        performClick(params);
        params.recycle();
    }

    private void performClick(CellLayoutParams params) {
        if (mClickListener != null) {
            mClickListener.onGridClick(this, params);
        }
    }
}
