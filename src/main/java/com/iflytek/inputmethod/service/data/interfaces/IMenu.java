package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;

/**
 * The data service's function menu: loads the item page of a menu type (the game page when the
 * flag is set) and gives the colours menu icons are tinted with.
 */
public interface IMenu {

    void loadMenus(int menuType, boolean menuFlag, OnTypeFinishListener listener);

    MultiColorDrawable getMenuConvertStyle();
}
