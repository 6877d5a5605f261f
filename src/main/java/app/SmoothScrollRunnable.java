package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

class SmoothScrollRunnable implements Runnable {

    int position;
    MenuCellArea menu;

    public void run() {
        menu.scrollState = 1;
        menu.getChildMargin(Grid.mTmpInvalRect);
        // The scroll distance is the row index times the row pitch, animated over 1000 ms.
        int i = position / menu.getColumnSpan();
        int j = Grid.mTmpInvalRect.height();
        int k = i * (j + (menu.getColumnHeight() + menu.getVerticalSpacing()));
        menu.smoothScrollBy(k, 1000, false);
    }
}
