/*
 * Posted by scrollToItem: marks the area as scrolling, then smooth-scrolls by whole rows to reach
 * the item's row over 1000 ms.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

class ScrollToPositionTask implements Runnable {

    final MenuCellArea menu;
    final int position;

    ScrollToPositionTask(MenuCellArea area, int itemPosition) {
        menu = area;
        position = itemPosition;
    }

    public void run() {
        menu.scrollState = 1;
        menu.getChildMargin(Grid.mTmpInvalRect);
        // Position 9 with 4 columns is row 2, so the distance is 2 × (margin height + column
        // height + vertical spacing).
        int row = position / menu.getColumnSpan();
        int marginHeight = Grid.mTmpInvalRect.height();
        int distance = row * (marginHeight + (menu.getColumnHeight() + menu.getVerticalSpacing()));
        menu.smoothScrollBy(distance, 1000, false);
    }
}
