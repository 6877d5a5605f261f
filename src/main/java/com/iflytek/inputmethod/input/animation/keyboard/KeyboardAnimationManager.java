package com.iflytek.inputmethod.input.animation.keyboard;

import java.util.ArrayList;

/**
 * Keeps the key animations of a keyboard that have been started, so the keyboard knows whether
 * any of them still runs.
 */
public class KeyboardAnimationManager {

    private final ArrayList<KeyAnimations> mStarted = new ArrayList<KeyAnimations>();

    void onKeyAnimationStarted(KeyAnimations animations) {
        if (!mStarted.contains(animations)) {
            mStarted.add(animations);
        }
    }

    /** Whether a started key animation still runs; finished ones are dropped. */
    public boolean isAnimating() {
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            if (!mStarted.get(i).isAnimating()) {
                mStarted.remove(i);
            }
        }
        return !mStarted.isEmpty();
    }
}
