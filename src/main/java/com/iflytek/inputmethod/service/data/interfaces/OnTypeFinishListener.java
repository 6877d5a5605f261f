package com.iflytek.inputmethod.service.data.interfaces;

/**
 * Told when data of a type (a menu page, a key type) has been loaded. The menu loaders and the
 * menu area's listeners implement it.
 */
public interface OnTypeFinishListener<T> {

    void onFinish(int type, boolean success, T data);
}
