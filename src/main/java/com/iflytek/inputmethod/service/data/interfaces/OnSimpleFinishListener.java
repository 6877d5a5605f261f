package com.iflytek.inputmethod.service.data.interfaces;

/**
 * Told once when an asynchronous piece of work is done, with its result (or null).
 */
public interface OnSimpleFinishListener<T> {

    void onFinish(T result);
}
