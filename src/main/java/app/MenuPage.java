package app;

import android.content.Context;

import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;

/**
 * A whole menu page as MenuDataLoadTask builds it: the page's info and its items, their icons
 * loaded for both orientations. MenuDataImpl caches it by page.
 */
class MenuPage {

    private MenuPageInfo pageInfo;
    private ArrayList<MenuItemData> items;

    void setPageInfo(MenuPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    void setItems(ArrayList<MenuItemData> items) {
        this.items = items;
    }

    /** Loads the items' icons of the orientation at the scale. */
    void loadDrawables(Context context, IDrawableLoader loader, boolean landscape, float scale) {
        if (items == null) {
            return;
        }
        for (MenuItemData item : items) {
            item.loadDrawable(context, loader, landscape, scale);
        }
    }
}
