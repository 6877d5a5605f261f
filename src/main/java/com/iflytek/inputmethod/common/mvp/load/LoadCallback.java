package com.iflytek.inputmethod.common.mvp.load;

/**
 * Told the outcome of a load: its data (and whether it came from a cache), or its failure.
 */
public interface LoadCallback<T> {

    void onLoadSuccess(T data, boolean cache);

    void onLoadFail();
}
