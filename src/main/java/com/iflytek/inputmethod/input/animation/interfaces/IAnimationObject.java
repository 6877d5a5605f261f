package com.iflytek.inputmethod.input.animation.interfaces;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Something a key or keyboard animation draws: a layer to draw in, whether it shows while no
 * animation runs, and the events that start its animations.
 */
public interface IAnimationObject {

    int getLayer();

    /** Starts the animations the object has for this event type. */
    void startEvent(int eventType);

    /** Whether an animation of the object is running, so it needs another frame. */
    boolean isAnimating();

    /** Draws the object in the area of its key or keyboard, at the current animation time. */
    void draw(Canvas canvas, Rect area);
}
