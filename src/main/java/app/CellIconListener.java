/*
 * Takes a badge load for a cell, scales it by the area's drawableScale and sets it as the cell's
 * badge, but only while the key still matches the item the cell shows.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class CellIconListener implements OnIdFinishListener<AbsDrawable> {

    final MenuCellAdapter adapter;
    final CellLoadTag tag;
    final ActionButton cell;

    CellIconListener(MenuCellAdapter adapter, CellLoadTag tag, ActionButton cell) {
        this.adapter = adapter;
        this.tag = tag;
        this.cell = cell;
    }

    public void onFinish(String key, boolean selected, AbsDrawable data) {
        onDrawableLoaded(key, selected, data);
    }

    public void onDrawableLoaded(String key, boolean selected, AbsDrawable drawable) {
        if (key.equals(tag.drawableKey) && drawable != null) {
            drawable.scale(adapter.menuArea.drawableScale);
            cell.setBadgeDrawable(drawable);
            // The badge is positioned from the icon rect, so it is laid out and redrawn only while
            // the cell is attached.
            if (cell.isAttached()) {
                adapter.layoutBadge(cell);
                cell.invalidate();
            }
        }
    }
}
