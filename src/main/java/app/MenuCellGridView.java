package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * The menu listener and pager are only stored here; this class never reads them.
 */
public class MenuCellGridView extends Grid {

    private MenuCellListener menuListener;
    private MenuPager pager;

    public MenuCellGridView(Context context) {
        super(context);
    }

    public void setMenuListener(MenuCellListener menucelllistener) {
        menuListener = menucelllistener;
    }

    public void setPager(MenuPager menupager) {
        pager = menupager;
    }
}
