/*
 * Performs the same row-based smooth scroll as ScrollToPositionTask, reading position and menu
 * from fields that must be set before run is called.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

class SmoothScrollRunnable implements Runnable {

    int position;
    MenuCellArea menu;

    public void run() {
        menu.scrollState = 1;
        menu.getChildMargin(Grid.mTmpInvalRect);
        int row = position / menu.getColumnSpan();
        int marginHeight = Grid.mTmpInvalRect.height();
        int distance = row * (marginHeight + (menu.getColumnHeight() + menu.getVerticalSpacing()));
        menu.smoothScrollBy(distance, 1000, false);
    }
}
