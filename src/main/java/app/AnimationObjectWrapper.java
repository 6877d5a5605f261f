package app;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;

import java.util.List;

/**
 * The animation object of the simple image and text animation data: a positioned drawable with
 * one animation per event type. An event starts its animation; while it runs the animation
 * changes the drawable; once it is over the drawable stays as it ended, or goes back to its
 * first drawable when reset on finish. Unless visible on idle, it only draws while animating.
 */
public class AnimationObjectWrapper implements IAnimationObject {

    private final PositionedDrawableAnimation mAnimation;
    private final SparseArray<BaseAnimationData> mEventAnimations = new SparseArray<BaseAnimationData>();
    private final SparseArray<Long> mEventDurations = new SparseArray<Long>();
    private List<AnimationEvent> mAnimationEvents;
    private AbsDrawable mInitialDrawable;
    private BaseAnimationData mRunning;
    private long mRunningDuration;
    private long mStartTime;
    private int mLayer;
    private boolean mVisibleOnIdle;
    private boolean mResetOnFinish;

    public AnimationObjectWrapper(PositionedDrawableAnimation animation) {
        mAnimation = animation;
    }

    public void setAnimationEvents(List<AnimationEvent> events) {
        mAnimationEvents = events;
    }

    public List<AnimationEvent> getAnimationEvents() {
        return mAnimationEvents;
    }

    /** Called by AnimationEvent.loadAnimationEvent; a duration above 0 caps the run. */
    public void addEventAnimation(int eventType, BaseAnimationData data, long duration) {
        mEventAnimations.put(eventType, data);
        mEventDurations.put(eventType, duration);
        data.prepare(mAnimation);
        if (mInitialDrawable == null) {
            mInitialDrawable = mAnimation.getDrawable();
        }
    }

    public void setLayer(int layer) {
        mLayer = layer;
    }

    @Override
    public int getLayer() {
        return mLayer;
    }

    public void setVisibleOnIdle(boolean visibleOnIdle) {
        mVisibleOnIdle = visibleOnIdle;
    }

    public void setResetOnFinish(boolean resetOnFinish) {
        mResetOnFinish = resetOnFinish;
    }

    @Override
    public boolean isAnimating() {
        return mRunning != null;
    }

    @Override
    public void startEvent(int eventType) {
        BaseAnimationData data = mEventAnimations.get(eventType);
        if (data == null) {
            return;
        }
        if (mInitialDrawable == null) {
            mInitialDrawable = mAnimation.getDrawable();
        }
        data.prepare(mAnimation);
        long cap = mEventDurations.get(eventType, 0L);
        mRunningDuration = cap > 0 ? Math.min(cap, data.getDuration()) : data.getDuration();
        mRunning = data;
        mStartTime = SystemClock.uptimeMillis();
    }

    @Override
    public void draw(Canvas canvas, Rect area) {
        if (mRunning != null) {
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            if (elapsed >= mRunningDuration) {
                mRunning.apply(mAnimation, Math.max(0, mRunningDuration - 1));
                mRunning = null;
                if (mResetOnFinish && mInitialDrawable != null) {
                    mAnimation.setDrawable(mInitialDrawable);
                }
            } else {
                mRunning.apply(mAnimation, elapsed);
            }
        }
        if (mRunning != null || mVisibleOnIdle) {
            mAnimation.draw(canvas, area);
        }
    }
}
