package app;

import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Where the menu area gets its items and the menu's colour style from. MenuDataLoader is the one
 * implementation; ImeContext hands it to the menu area.
 */
public interface MenuDataProvider {

    void loadMenus(int menuType, OnTypeFinishListener<MenuItemPage> listener);

    MultiColorDrawable getMenuConvertStyle();
}
