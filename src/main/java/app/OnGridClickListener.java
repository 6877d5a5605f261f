package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * Told when a key is used: the key and the params of the cell used (its tap cell, or its
 * long-press cell). Set on an ActionButton.
 */
public interface OnGridClickListener {

    void onGridClick(Grid grid, CellLayoutParams params);
}
