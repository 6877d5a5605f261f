/*
 * Builds a MenuItemPage from the id pairs that MenuDataImpl holds for a menu id and reports it
 * through notifyItemPageLoaded. When no pairs exist, a null page is reported instead.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class SparseArrayLoadTask implements Runnable {

    final MenuDataImpl menuData;

    final int menuId;

    final OnTypeFinishListener finishListener;

    final boolean useCache;

    SparseArrayLoadTask(MenuDataImpl menuData, int menuId, boolean useCache, OnTypeFinishListener finishListener) {
        this.menuData = menuData;
        this.menuId = menuId;
        this.useCache = useCache;
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        MenuItemPage page = null;
        SparseArray array = menuData.getIDPair(menuId);
        if (array == null) {
            // Both paths pass menuId, useCache and the listener through unchanged, and each makes
            // exactly one notify call.
            menuData.notifyItemPageLoaded(menuId, page, useCache, finishListener);
        } else {
            page = new MenuItemPage();
            page.setIdPairs(array);
            menuData.notifyItemPageLoaded(menuId, page, useCache, finishListener);
        }
    }
}
