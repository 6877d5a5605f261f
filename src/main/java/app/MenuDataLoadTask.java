/*
 * Loads one menu page in a Runnable and reports it through MenuDataImpl.notifyMenuPageLoaded,
 * making one notify call on each path. A fully built page cached under the menu id is reported as
 * is. Otherwise the page info comes from its own cache or from the menu loader, and a freshly
 * loaded info is cached. Items are then loaded and drawables are prepared before the new page is
 * reported.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.ArrayList;

class MenuDataLoadTask implements Runnable {

    final MenuDataImpl menuData;

    final int menuId;

    final OnTypeFinishListener finishListener;

    final boolean useCache;

    MenuDataLoadTask(MenuDataImpl menuData, int menuId, boolean useCache, OnTypeFinishListener finishListener) {
        this.menuData = menuData;
        this.menuId = menuId;
        this.useCache = useCache;
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        MenuPage page = null;
        page = menuData.getCachedMenuPage(menuId);
        if (page != null) {
            menuData.notifyMenuPageLoaded(menuId, page, useCache, finishListener);
        } else {
            MenuPageInfo page1 = menuData.getCachedPageInfo(menuId);
            if (page1 == null) {
                page1 = menuData.menuLoader.get().loadPageInfo(menuId);
                if (page1 != null) {
                    menuData.cachePageInfo(menuId, page1);
                } else {
                    // No page info exists for this id, so page is still null and the listener
                    // receives a null page.
                    menuData.notifyMenuPageLoaded(menuId, page, useCache, finishListener);
                    return;
                }
            }
            ArrayList<MenuItemData> items = menuData.menuLoader.get().loadPageItems(menuId);
            page = new MenuPage();
            page.setPageInfo(page1);
            page.setItems(items);
            // Drawables are loaded twice, once with the flag false and once with it true. Both
            // passes finish before the page is reported.
            page.loadDrawables(menuData.context, menuData, false, menuData.pageLoadOption);
            page.loadDrawables(menuData.context, menuData, true, menuData.pageLoadOption);
            menuData.notifyMenuPageLoaded(menuId, page, useCache, finishListener);
        }
    }
}
