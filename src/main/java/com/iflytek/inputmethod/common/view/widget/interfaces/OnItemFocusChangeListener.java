package com.iflytek.inputmethod.common.view.widget.interfaces;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * Told by a GridGroup when the grid that has the focus (the key under the finger) changes.
 */
public interface OnItemFocusChangeListener {

    void onItemFocusChanged(Grid grid, boolean focused);
}
