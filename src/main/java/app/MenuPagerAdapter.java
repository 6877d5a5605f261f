package app;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

/**
 * The adapter MenuPager installs on itself: the pages it shows, each placed over the pager. No
 * caller hands the pager pages (the function menu FlyIME shows is the scrolling MenuCellArea),
 * so it has none.
 */
class MenuPagerAdapter extends BaseAdapter {

    final MenuPager pager;

    MenuPagerAdapter(MenuPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Grid getGrid(int position, Grid convertGrid, GridGroup parent) {
        return convertGrid;
    }

    @Override
    public void layoutChild(int position, Grid grid, int left, int top, int right, int bottom) {
        grid.setBounds(left, top, right, bottom);
    }
}
