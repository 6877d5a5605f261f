package com.iflytek.inputmethod.common.servicedata;

/**
 * Completion callback of the data services: success, the result, and a caller-chosen parameter.
 * Implemented by the app's result listeners (ResultListFinishListener and others) and called by
 * the data modules such as PrivacyCacheImpl.
 */
public interface OnFinishListener<T> {

    void onFinish(boolean success, T result, Object param);
}
