package com.iflytek.inputmethod.input.animation.keyboard.handler;

import app.ActionButton;

/**
 * Animation of the key's background, drawn over the background and under the content.
 */
public class KeyBackgroundAnimationHandler extends AbstractAnimationHandler {

    public KeyBackgroundAnimationHandler(ActionButton key) {
        super(key);
    }
}
