package app;

import android.content.res.Resources;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.List;

class MenuDataListener implements OnTypeFinishListener {

    final MenuCellArea menu;
    final ImeContext dataHub;

    MenuDataListener(MenuCellArea menuarea, ImeContext imecontext) {
        menu = menuarea;
        dataHub = imecontext;
    }

    public void onFinish(int i, boolean flag, Object obj) {
        // The cast expects the loader to deliver a MenuItemPage.
        onTypeLoaded(i, flag, (MenuItemPage) obj);
    }

    public void onTypeLoaded(int i, boolean flag, MenuItemPage menuitemwrapper) {
        menu.setPlaceholder(dataHub.getMenuDataProvider().getMenuConvertStyle());
        List<MenuItem> allMenuItems = menuitemwrapper.getItems();

        // A new area adapter is built on every load and linked to the cell adapter before
        // setAdapter. Old GIF states are cleared because positions may now hold other items.
        menu.menuAdapter = new MenuAreaAdapter(menu.mContext, menu);
        menu.menuAdapter.setCellAdapter(menu.cellAdapter);
        menu.setAdapter(menu.menuAdapter);
        menu.clearGifStates();
        Resources resources = menu.mContext.getResources();
        int j = (int) resources.getDimension(R.dimen.DIP_12);
        int k = (int) resources.getDimension(R.dimen.DIP_8);
        // The inset is DIP_12 minus DIP_8.
        menu.menuAdapter.setHorizontalInset(j - k);
        menu.setItems(allMenuItems, 0, allMenuItems.size());
        PendingScrollState pendingState = dataHub.getPendingScrollState();
        if (pendingState != null) {
            int l = pendingState.getTargetType();
            // Resetting the target type to 0 first means a pending scroll fires only once; 0 means
            // no target.
            if (l != 0) {
                pendingState.setTargetType(0);
                menu.scrollToItem(allMenuItems, l);
            }
        }
    }
}
