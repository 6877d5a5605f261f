package com.iflytek.inputmethod.common.view.widget.extend;

/**
 * A mutable pair. Keys hold their content as a Pair of the drawing rect and the drawable, and the
 * adapters swap the drawable in place through the public second field.
 */
public class Pair<F, S> {

    public F first;
    public S second;

    public Pair(F first) {
        this.first = first;
    }

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
