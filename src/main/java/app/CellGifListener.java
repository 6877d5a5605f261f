/*
 * Takes the result of an icon load for one menu cell, styles the drawable, sets it as the cell's
 * icon and, for a GIF with frames, starts frame ticking. The cell's CellLoadTag holds the key of
 * the item the cell shows now, and a result whose key no longer matches is dropped, so a late load
 * cannot overwrite a reused cell. For a GIF it restores any saved animation state for its position
 * from the area's gifStates and registers the adapter for progress callbacks. It then reuses one
 * GifFrameHandler per cell from the adapter's cellHandlers map.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawableContainer;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class CellGifListener implements OnIdFinishListener<AbsDrawable> {

    final MenuCellAdapter adapter;
    final CellLoadTag tag;
    final ActionButton cell;
    final int position;

    CellGifListener(MenuCellAdapter adapter, CellLoadTag tag, ActionButton cell, int position) {

        this.adapter = adapter;
        this.tag = tag;
        this.cell = cell;
        this.position = position;
    }

    public void onFinish(String key, boolean selected, AbsDrawable data) {
        onDrawableLoaded(key, selected, data);
    }

    public void onDrawableLoaded(String key, boolean selected, AbsDrawable data) {
        // Both checks must pass: the key must equal the item id string that getGrid last stored in
        // the tag, and the data must be non-null.
        if (key.equals(tag.drawableKey) && data != null) {
            AbsDrawable drawable;
            if (Logging.isDebugLogging()) {
                Logging.i("MenuCellArea", (new StringBuilder()).append("drawbale|id: ").append(data).append(" ").append(key).toString());
            }
            // A container's children are styled one by one and the container itself is not. A
            // container with 3 children gets three applyDrawableStyle calls.
            if (data instanceof AbsDrawableContainer) {
                AbsDrawableContainer container = (AbsDrawableContainer) data;
                int childCount = container.getChildCount();

                for (int idx = 0; idx < childCount; idx++) {
                    drawable = container.getChildAt(idx);
                    adapter.applyDrawableStyle(drawable, selected, key);
                }
            } else {
                adapter.applyDrawableStyle(data, selected, key);
            }
            // Slot 0 is the icon slot, and this replaces the placeholder that getGrid put there.
            cell.getDrawablePair(0).second = data;
            adapter.menuArea.invalidate();
            // The icon rect depends on the cell's bounds, so layout runs only for an attached
            // cell. The badge is placed after the icon because layoutBadge reads the icon rect.
            if (cell.isAttached()) {
                adapter.layoutIcon(cell);
                adapter.layoutBadge(cell);
            }
            if (data instanceof GifBitmapDrawable) {
                GifBitmapDrawable gifDrawable = (GifBitmapDrawable) data;
                if (gifDrawable.getFrameCount() >= 1) {
                    if (adapter.menuArea.gifStates.containsKey(position)) {
                        gifDrawable.setAnimState(adapter.menuArea.gifStates.get(position));
                    }
                    gifDrawable.setAnimListener(adapter, position);
                    GifFrameHandler frameHandler = null;
                    // A cell keeps a single handler across loads, and bind points it at the
                    // current cell and position instead of creating a second ticking handler.
                    if (!adapter.cellHandlers.containsKey(cell)) {
                        GifFrameHandler handler = new GifFrameHandler(adapter, cell, position);
                        adapter.cellHandlers.put(cell, handler);
                        frameHandler = handler;
                    } else {
                        frameHandler = adapter.cellHandlers.get(cell);
                    }
                    frameHandler.bind(cell, position);
                    // The first tick comes after 80 ms, and each later tick uses the current
                    // frame's own delay.
                    frameHandler.sendEmptyMessageDelayed(0, 80L);
                }
            }
        }
    }
}
