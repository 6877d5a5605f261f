package com.iflytek.inputmethod.input.animation.keyboard.handler;

import app.ActionButton;

/**
 * Animation over the whole key, drawn above its content.
 */
public class KeyAnimationHandler extends AbstractAnimationHandler {

    public KeyAnimationHandler(ActionButton key) {
        super(key);
    }
}
