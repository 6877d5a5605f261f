package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Loads a menu item's icon or badge asynchronously and hands it to the listener under the id.
 */
public interface ImageGetterListener {

    void loadDrawable(String id, boolean selected, OnIdFinishListener<AbsDrawable> listener);
}
