package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

/**
 * A notice's or a plugin's title under its menu item, styled like the menu's text. Set by
 * MenuDataLoader, DefaultInputDataManager and PluginMenuManager (which has no owner to give).
 */
class NoticeTitleGetter implements ImageGetterDirect {

    final MenuDataLoader owner;
    final String title;

    NoticeTitleGetter(MenuDataLoader owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public AbsDrawable getDrawable(String id, AbsDrawable textDrawable) {
        MultiColorTextDrawable text = new MultiColorTextDrawable(new TextDrawable());
        if (textDrawable != null) {
            text.merge(textDrawable, true);
        }
        text.setText(title);
        return text;
    }
}
