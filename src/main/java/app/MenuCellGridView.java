/*
 * A grid that stores a menu listener and a pager through setters; nothing here reads them.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;

public class MenuCellGridView extends Grid {

    private MenuCellListener menuListener;
    private MenuPager pager;

    public MenuCellGridView(Context context) {
        super(context);
    }

    public void setMenuListener(MenuCellListener listener) {
        menuListener = listener;
    }

    public void setPager(MenuPager menuPager) {
        pager = menuPager;
    }
}
