/*
 * Installs a newly loaded menu page into the area. It sets the placeholder, a new MenuAreaAdapter
 * wrapping the cell adapter, cleared GIF states, a horizontal inset and all items, then runs any
 * pending scroll.
 */
package app;

import android.content.res.Resources;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.List;

class MenuDataListener implements OnTypeFinishListener {

    final MenuCellArea menu;
    final ImeContext imeContext;

    MenuDataListener(MenuCellArea area, ImeContext context) {
        menu = area;
        imeContext = context;
    }

    public void onFinish(int type, boolean success, Object data) {
        onTypeLoaded(type, success, (MenuItemPage) data);
    }

    public void onTypeLoaded(int type, boolean success, MenuItemPage page) {
        menu.setPlaceholder(imeContext.getMenuDataProvider().getMenuConvertStyle());
        List<MenuItem> allMenuItems = page.getItems();

        menu.menuAdapter = new MenuAreaAdapter(menu.mContext, menu);
        menu.menuAdapter.setCellAdapter(menu.cellAdapter);
        menu.setAdapter(menu.menuAdapter);
        // GIF states are cleared before setItems because positions now refer to the new items.
        menu.clearGifStates();
        Resources resources = menu.mContext.getResources();
        int outerInset = (int) resources.getDimension(R.dimen.DIP_12);
        int innerInset = (int) resources.getDimension(R.dimen.DIP_8);
        // The inset is DIP_12 minus DIP_8.
        menu.menuAdapter.setHorizontalInset(outerInset - innerInset);
        menu.setItems(allMenuItems, 0, allMenuItems.size());
        PendingScrollState pendingState = imeContext.getPendingScrollState();
        if (pendingState != null) {
            int targetType = pendingState.getTargetType();
            // A target type of 0 means no pending scroll. It is reset to 0 before scrolling so the
            // request is used only once.
            if (targetType != 0) {
                pendingState.setTargetType(0);
                menu.scrollToItem(allMenuItems, targetType);
            }
        }
    }
}
