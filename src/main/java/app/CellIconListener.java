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

    public void onFinish(String s, boolean flag, AbsDrawable data) {
        onDrawableLoaded(s, flag, data);
    }

    /**
     * Results for a key the cell no longer shows, and null drawables, are ignored. Relayout
     * happens only when attached; otherwise layoutChild places the badge later.
     */
    public void onDrawableLoaded(String s, boolean flag, AbsDrawable absdrawable) {
        if (s.equals(tag.drawableKey) && absdrawable != null) {
            absdrawable.scale(adapter.menuArea.drawableScale);
            cell.setBadgeDrawable(absdrawable);
            if (cell.isAttached()) {
                adapter.layoutBadge(cell);
                cell.invalidate();
            }
        }
    }
}
