package com.iflytek.inputmethod.service.data.interfaces;

/**
 * Told when the data for an id (a menu item's icon or badge) has been loaded. The menu cells'
 * icon listeners implement it.
 */
public interface OnIdFinishListener<T> {

    void onFinish(String id, boolean selected, T data);
}
