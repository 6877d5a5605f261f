/*
 * Builds a text drawable for a menu item from the text given at construction. Text with one
 * '|'-separated part becomes a single MultiColorTextDrawable. Two or more parts become a
 * SwitchDrawable of the first two, whose default state for certain item ids is read from the
 * current settings. Empty text, or a split that yields nothing, returns null. A non-null drawable
 * passed in is merged into each text part.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

class TextDrawableFactory implements ImageGetterDirect {

    final MenuDataImpl menuData;

    final String text;

    TextDrawableFactory(MenuDataImpl menuData, String text) {
        this.menuData = menuData;
        this.text = text;
    }

    @Override
    public AbsDrawable getDrawable(String id, AbsDrawable textdrawable) {
        AbsDrawable drawable = null;
        // The parsed id only chooses the switch default below; the single-text path never uses it.
        int nid = ConvertUtils.getInt(id);
        if (!TextUtils.isEmpty(text)) {
            String[] textArray = StringUtils.splitString(
                    text, '|');
            if (textArray == null || textArray.length == 0) {
                return drawable;
            }

            if (textArray.length == 1) {
                // Each text part sits on a TextScaleDrawable set to one text line and a minimum
                // text size of 1.
                TextScaleDrawable back = new TextScaleDrawable();
                back.setTextLine(1);
                back.setTextMinSize(1);
                MultiColorTextDrawable text1 = new MultiColorTextDrawable(back);
                // The given drawable is merged before the text is set. When it is null, the part
                // keeps only its own settings.
                if (textdrawable != null) {
                    text1.merge(textdrawable, true);
                }
                text1.setText(textArray[0]);
                drawable = text1;
            } else {
                // For example, "A|B" gives text1 showing "A" and text2 showing "B" in one
                // SwitchDrawable, while "A|B|C" drops "C". Both halves are built the same way and
                // merged with the same drawable.
                TextScaleDrawable back1 = new TextScaleDrawable();
                back1.setTextLine(1);
                back1.setTextMinSize(1);
                MultiColorTextDrawable text1 = new MultiColorTextDrawable(back1);
                if (textdrawable != null) {
                    text1.merge(textdrawable, true);
                }
                text1.setText(textArray[0]);
                TextScaleDrawable back2 = new TextScaleDrawable();
                back2.setTextLine(1);
                back2.setTextMinSize(1);
                MultiColorTextDrawable text2 = new MultiColorTextDrawable(back2);
                if (textdrawable != null) {
                    text2.merge(textdrawable, true);
                }
                text2.setText(textArray[1]);
                SwitchDrawable switchDrawable = new SwitchDrawable(text1, text2);
                // the default state of switch items follows the current settings
                switch (nid) {
                    case 1034:
                        if (Settings.isTraditionalChinese()) {
                            switchDrawable.setCloseDefault();
                        } else {
                            switchDrawable.setOpenDefalut();
                        }
                        break;
                    case 1057:
                        if (Settings.getSpaceSpeechMode() == 1) {
                            switchDrawable.setOpenDefalut();
                        } else {
                            switchDrawable.setCloseDefault();
                        }
                        break;
                    case 1061:
                        if (GestureNavigationUtils.isEnabled()) {
                            switchDrawable.setOpenDefalut();
                        } else {
                            switchDrawable.setCloseDefault();
                        }
                        break;
                    case 1035:
                        if (Settings.isNightModeEnable()) {
                            switchDrawable.setCloseDefault();
                        } else {
                            switchDrawable.setOpenDefalut();
                        }
                        break;
                    case 1063:
                        if (Settings.isTextTranslateOn()) {
                            switchDrawable.setOpenDefalut();
                        } else {
                            switchDrawable.setCloseDefault();
                        }
                        break;
                    default:
                        break;
                }
                drawable = switchDrawable;
            }
        }
        return drawable;
    }
}
