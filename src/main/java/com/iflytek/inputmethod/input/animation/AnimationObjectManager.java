package com.iflytek.inputmethod.input.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The animation objects of one key animation, each with the delay after an event before its
 * animation starts (group animations ripple over the keys by it). Objects draw in layer order.
 */
public class AnimationObjectManager {

    private static final Comparator<Entry> BY_LAYER = new Comparator<Entry>() {
        @Override
        public int compare(Entry a, Entry b) {
            return Integer.compare(a.object.getLayer(), b.object.getLayer());
        }
    };

    private static final class Entry {
        final IAnimationObject object;
        final long delay;
        int pendingEvent;
        long eventTime;

        Entry(IAnimationObject object, long delay) {
            this.object = object;
            this.delay = delay;
        }
    }

    private final ArrayList<Entry> mEntries = new ArrayList<Entry>();

    public void addAnimationObject(IAnimationObject object, long delay) {
        mEntries.add(new Entry(object, delay));
        Collections.sort(mEntries, BY_LAYER);
    }

    public boolean isEmpty() {
        return mEntries.isEmpty();
    }

    /** Adds this manager's objects, with their delays, to another manager; a null one is skipped. */
    public void addAnimationObjectsInto(AnimationObjectManager other) {
        if (other == null || other == this) {
            return;
        }
        for (Entry entry : mEntries) {
            other.addAnimationObject(entry.object, entry.delay);
        }
    }

    /** Starts the event on every object, each after its delay. */
    public void startEvent(int eventType) {
        long now = SystemClock.uptimeMillis();
        for (Entry entry : mEntries) {
            if (entry.delay <= 0) {
                entry.pendingEvent = 0;
                entry.object.startEvent(eventType);
            } else {
                entry.pendingEvent = eventType;
                entry.eventTime = now;
            }
        }
    }

    /** Whether an object is animating or waiting for its delay. */
    public boolean isAnimating() {
        for (Entry entry : mEntries) {
            if (entry.pendingEvent != 0 || entry.object.isAnimating()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the events whose delay has passed and draws the objects in the area; an object still
     * waiting for its delay is drawn only when visibleOnDelay.
     */
    public void draw(Canvas canvas, Rect area, boolean visibleOnDelay) {
        long now = SystemClock.uptimeMillis();
        for (Entry entry : mEntries) {
            if (entry.pendingEvent != 0 && now - entry.eventTime >= entry.delay) {
                entry.object.startEvent(entry.pendingEvent);
                entry.pendingEvent = 0;
            }
            if (entry.pendingEvent == 0 || visibleOnDelay) {
                entry.object.draw(canvas, area);
            }
        }
    }
}
