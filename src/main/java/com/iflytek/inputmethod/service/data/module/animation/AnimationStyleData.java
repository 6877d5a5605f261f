package com.iflytek.inputmethod.service.data.module.animation;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AbstractAnimationHandler;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.util.List;

/**
 * A skin animation style: its animation objects, and for a group style the order of the keys
 * (grid ids) it ripples over with the animation delay between one key and the next.
 */
public class AnimationStyleData {

    private List<BaseAnimationObjectData> mObjects;
    private int[] mGridIds;
    private long mAnimationDelay;
    private boolean mVisibleOnAnimationDelay;

    public void setAnimationObjects(List<BaseAnimationObjectData> aObjects) {
        mObjects = aObjects;
    }

    public void setGridIds(int[] aGridIds) {
        mGridIds = aGridIds;
    }

    public void setAnimationDelay(long aDelay) {
        mAnimationDelay = aDelay;
    }

    public long getAnimationDelay() {
        return mAnimationDelay;
    }

    public void setVisibleOnAnimationDelay(boolean aVisible) {
        mVisibleOnAnimationDelay = aVisible;
    }

    public boolean isVisibleOnAnimationDelay() {
        return mVisibleOnAnimationDelay;
    }

    /** The place of a key in the group's order, or -1 when the group has no such key. */
    public int findGridId(int aKeyId) {
        if (mGridIds != null) {
            for (int i = 0; i < mGridIds.length; i++) {
                if (mGridIds[i] == aKeyId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds the style's animation objects (for the keyboard or for a key) and gives them to the
     * handler, each to start aDelay ms after an event. Returns them in a manager of their own,
     * or null when none could be built. aKeyId is the key loaded for, -1 for a group style.
     */
    public AnimationObjectManager loadAnimation(Context aContext, AbstractAnimationHandler aHandler, int aKeyId,
            long aDelay, boolean aKeyboard) {
        if (mObjects == null || mObjects.isEmpty()) {
            return null;
        }
        AnimationObjectManager manager = new AnimationObjectManager();
        for (BaseAnimationObjectData data : mObjects) {
            data.loadDrawable(aContext, null, aKeyboard);
            IAnimationObject object = data.loadAnimationObject(aContext, 0, 0L, aKeyboard);
            if (object != null) {
                manager.addAnimationObject(object, aDelay);
                aHandler.getAnimationObjectManager().addAnimationObject(object, aDelay);
            }
        }
        return manager.isEmpty() ? null : manager;
    }
}
