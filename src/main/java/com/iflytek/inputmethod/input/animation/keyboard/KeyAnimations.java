package com.iflytek.inputmethod.input.animation.keyboard;

import android.graphics.Canvas;

import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AbstractAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AllForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.ForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyBackgroundAnimationHandler;

import java.util.ArrayList;

import app.ActionButton;

/**
 * All the animations of one key: the handlers of its parts, the manager of its key animation
 * objects, and the keyboard's animation manager. The key starts them on its touch events and
 * draws them under and over its content. KeyGroupView builds one per candidate-bar key.
 */
public class KeyAnimations {

    private ActionButton mKey;
    private KeyAnimationHandler mKeyHandler;
    private AllForegroundAnimationHandler mAllForegroundHandler;
    private KeyBackgroundAnimationHandler mBackgroundHandler;
    private final ArrayList<ForegroundAnimationHandler> mForegroundHandlers = new ArrayList<ForegroundAnimationHandler>();
    private AnimationObjectManager mManager;
    private KeyboardAnimationManager mKeyboardManager;

    public KeyAnimations(ActionButton key) {
        mKey = key;
    }

    /** Binds the animations and all their handlers to a key. */
    public void setKey(ActionButton key) {
        mKey = key;
        for (AbstractAnimationHandler handler : getHandlers()) {
            handler.setKey(key);
        }
    }

    public void setKeyAnimationHandler(KeyAnimationHandler handler) {
        mKeyHandler = handler;
        handler.setKey(mKey);
    }

    public void setAllForegroundAnimationHandler(AllForegroundAnimationHandler handler) {
        mAllForegroundHandler = handler;
        handler.setKey(mKey);
    }

    public void setKeyBackgroundAnimationHandler(KeyBackgroundAnimationHandler handler) {
        mBackgroundHandler = handler;
        handler.setKey(mKey);
    }

    public void addForegroundAnimationHandler(ForegroundAnimationHandler handler) {
        mForegroundHandlers.add(handler);
        handler.setKey(mKey);
    }

    public void setAnimationObjectManager(AnimationObjectManager manager) {
        mManager = manager;
    }

    /** The objects of the key's own animation style, with those its group styles add. */
    public AnimationObjectManager getAnimationObjectManager() {
        return mManager;
    }

    public void setKeyboardAnimationManager(KeyboardAnimationManager manager) {
        mKeyboardManager = manager;
    }

    private ArrayList<AbstractAnimationHandler> getHandlers() {
        ArrayList<AbstractAnimationHandler> handlers = new ArrayList<AbstractAnimationHandler>();
        if (mBackgroundHandler != null) {
            handlers.add(mBackgroundHandler);
        }
        handlers.addAll(mForegroundHandlers);
        if (mKeyHandler != null) {
            handlers.add(mKeyHandler);
        }
        if (mAllForegroundHandler != null) {
            handlers.add(mAllForegroundHandler);
        }
        return handlers;
    }

    /** Starts the event (see AnimationEvent) on every part of the key's animation. */
    public void onKeyEvent(int eventType) {
        for (AbstractAnimationHandler handler : getHandlers()) {
            handler.startEvent(eventType);
        }
        if (mKeyboardManager != null) {
            mKeyboardManager.onKeyAnimationStarted(this);
        }
    }

    public boolean isAnimating() {
        for (AbstractAnimationHandler handler : getHandlers()) {
            if (handler.isAnimating()) {
                return true;
            }
        }
        return false;
    }

    /** Draws the background animation, over the key background and under its content. */
    public void drawBackground(Canvas canvas) {
        if (mBackgroundHandler != null) {
            mBackgroundHandler.draw(canvas);
        }
    }

    /** Draws the foreground, key and keyboard animations, over the key's content. */
    public void drawForeground(Canvas canvas) {
        for (ForegroundAnimationHandler handler : mForegroundHandlers) {
            handler.draw(canvas);
        }
        if (mKeyHandler != null) {
            mKeyHandler.draw(canvas);
        }
        if (mAllForegroundHandler != null) {
            mAllForegroundHandler.draw(canvas);
        }
    }
}
