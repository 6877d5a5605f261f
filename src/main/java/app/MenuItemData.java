package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/**
 * One item of a MenuPage as the menu description gives it: its id, function key, title and icon
 * style, with the icon loaded for each orientation. MenuResourceLoader reads it.
 */
class MenuItemData {

    final int id;
    final int keyCode;
    final String title;
    final BaseStyleData style;
    AbsDrawable portraitIcon;
    AbsDrawable landscapeIcon;

    MenuItemData(int id, int keyCode, String title, BaseStyleData style) {
        this.id = id;
        this.keyCode = keyCode;
        this.title = title;
        this.style = style;
    }

    /** Loads the icon of the orientation from the item's style; none when it has no style. */
    void loadDrawable(Context context, IDrawableLoader loader, boolean landscape, float scale) {
        AbsDrawable icon = style == null ? null : style.loadDrawable(context, loader, false, landscape, scale);
        if (landscape) {
            landscapeIcon = icon;
        } else {
            portraitIcon = icon;
        }
    }
}
