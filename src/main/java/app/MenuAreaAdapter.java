package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

/**
 * The adapter the menu area is set to after each load: it hands the cells of its MenuCellAdapter
 * on, each inset horizontally by the inset MenuDataListener gives. Observers of the cell adapter
 * (its setItems) reach the area through this one. Its cells report their taps to the grid root's
 * host (KeyboardMenuHost).
 */
class MenuAreaAdapter extends BaseAdapter {

    final Context context;
    final MenuCellArea area;
    private MenuCellAdapter cellAdapter;
    private int horizontalInset;

    MenuAreaAdapter(Context context, MenuCellArea area) {
        this.context = context;
        this.area = area;
    }

    void setCellAdapter(MenuCellAdapter adapter) {
        cellAdapter = adapter;
        adapter.registerObserver(area);
    }

    void setHorizontalInset(int inset) {
        horizontalInset = inset;
    }

    @Override
    public int getCount() {
        return cellAdapter == null ? 0 : cellAdapter.getCount();
    }

    @Override
    public Grid getGrid(int position, Grid convertGrid, GridGroup parent) {
        Grid cell = cellAdapter.getGrid(position, convertGrid, parent);
        // a cell's tap goes where the keyboard's keys go: the grid root's host
        if (cell instanceof ActionButton && area.getAttachInterface() instanceof OnGridClickListener) {
            ((ActionButton) cell).setOnGridClickListener((OnGridClickListener) area.getAttachInterface());
        }
        return cell;
    }

    @Override
    public void layoutChild(int position, Grid grid, int left, int top, int right, int bottom) {
        cellAdapter.layoutChild(position, grid, left + horizontalInset, top, right - horizontalInset, bottom);
    }
}
