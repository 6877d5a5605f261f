package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.input.animation.AnimationObjectManager;

import app.ActionButton;

/**
 * Runs and draws the animation objects of one part of a key's animation (the key, its
 * background, its foreground, the whole keyboard's foreground) for the key it is bound to. The
 * animation style loads its objects into the handler's manager.
 */
public abstract class AbstractAnimationHandler {

    protected ActionButton mKey;
    private final AnimationObjectManager mManager = new AnimationObjectManager();
    private boolean mVisibleOnAnimationDelay;
    protected final Rect mArea = new Rect();

    public AbstractAnimationHandler(ActionButton key) {
        mKey = key;
    }

    public void setKey(ActionButton key) {
        mKey = key;
    }

    public AnimationObjectManager getAnimationObjectManager() {
        return mManager;
    }

    /** Whether objects show while they wait for their delay. */
    public void setVisibleOnAnimationDelay(boolean visible) {
        mVisibleOnAnimationDelay = visible;
    }

    public void startEvent(int eventType) {
        mManager.startEvent(eventType);
    }

    public boolean isAnimating() {
        return mManager.isAnimating();
    }

    public void draw(Canvas canvas) {
        if (mKey != null && getAnimationArea(mArea)) {
            mManager.draw(canvas, mArea, mVisibleOnAnimationDelay);
        }
    }

    /** Sets the area the objects draw in; false when there is none. */
    protected boolean getAnimationArea(Rect out) {
        out.set(mKey.getLeft(), mKey.getTop(), mKey.getRight(), mKey.getBottom());
        return !out.isEmpty();
    }
}
