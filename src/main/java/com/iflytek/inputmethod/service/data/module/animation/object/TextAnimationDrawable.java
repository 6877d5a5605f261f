package com.iflytek.inputmethod.service.data.module.animation.object;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;

/**
 * The text a SimpleTextAnimationObjectData animates, in one size and colour.
 */
public class TextAnimationDrawable extends TextDrawable {

    public TextAnimationDrawable(String text, float textSize, int textColor) {
        setText(text);
        setTextSize(textSize);
        setTextColor(textColor);
    }
}
