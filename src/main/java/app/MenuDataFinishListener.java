/*
 * Receives the menu page loaded for one menu type, runs its groups through
 * MenuDataLoader.filterMenuItems and flattens them into one item list, then hands the page on to
 * the wrapped listener. For type 1 it also drops the first item with key code -63 unless the
 * loader's notice status asks for the logo menu key. A null page skips all filtering and goes
 * straight to the wrapped listener with the same type and success flag.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.ArrayList;
import java.util.Iterator;

class MenuDataFinishListener implements OnTypeFinishListener {
    final MenuDataLoader loader;
    final OnTypeFinishListener listener;

    MenuDataFinishListener(MenuDataLoader loader, OnTypeFinishListener onTypeFinishListener) {
        this.loader = loader;
        this.listener = onTypeFinishListener;
    }

    @Override
    public void onFinish(int type, boolean success, Object data) {
        handleMenuData(type, success, (MenuItemPage) data);
    }

    public void handleMenuData(int type, boolean success, MenuItemPage data) {
        if (data == null) {
            this.listener.onFinish(type, success, null);
            return;
        }
        MenuItem lightKeyboard;
        SparseArray<MenuItemGroup> menuItemGroups = this.loader.filterMenuItems(type, data.getGroups());
        // Items are concatenated in SparseArray key order, because valueAt walks the keys in
        // ascending order. Group boundaries are lost here, so the page ends up holding one flat
        // list.
        ArrayList<MenuItem> filteredMenuItemList = new ArrayList();
        int menuItemGroupSize = menuItemGroups.size();
        for (int k = 0; k < menuItemGroupSize; k++) {
            filteredMenuItemList.addAll(((MenuItemGroup) menuItemGroups.valueAt(k)).getItems());
        }
        if (type == 1) {
            MenuItem findTempMenu;
            MenuNoticeStatus menuNoticeStatus = this.loader.getMenuNoticeStatus();
            boolean isNeedDisplayLogoMenuKey = menuNoticeStatus.needDisplayLogoMenuKey;
            boolean isNeedDisplayReadPoint = menuNoticeStatus.needDisplayRedPoint;
            Iterator<MenuItem> it = filteredMenuItemList.iterator();
            // Finds the first item whose key code is -63. findTempMenu is reset on each pass, so
            // it is null when the list runs out without a match.
            while (true) {
                findTempMenu = null;
                if (it.hasNext()) {
                    lightKeyboard = it.next();
                    if (lightKeyboard.getKeyCode() == -63) {
                        findTempMenu = lightKeyboard;
                        break;
                    }
                } else {
                    break;
                }
            }
            // The -63 item stays only when the notice status says the logo menu key must show,
            // which happens when menu notices remain after getMenuNoticeStatus has dropped the
            // expired ones.
            if (!(findTempMenu == null || isNeedDisplayLogoMenuKey)) {
                filteredMenuItemList.remove(findTempMenu);
            }
        }
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("DefaultInputDataManager", "Logo_Menu_DataGet_End", Long.valueOf(System.nanoTime()), "mCurrentMenuType: " + type);
        }
        // The filtered list replaces the page's items before the listener sees them, and the
        // listener receives the same page object that came in.
        data.setItems(filteredMenuItemList);
        this.listener.onFinish(type, success, data);
    }
}
