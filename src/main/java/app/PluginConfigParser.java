/*
 * Parses one plugin's configuration, given as tag and text pairs, into an ImePluginInfo.
 * newParserData must run first, since it creates the item that parserProperty fills and
 * obtainResult returns; until then currentItem is null.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

public class PluginConfigParser extends AbsSimpleDataParser {
    private ImePluginInfo currentItem;

    @Override
    protected Object obtainResult() {
        return getCurrentItem();
    }

    @Override
    protected void newParserData() {
        currentItem = new ImePluginInfo();
    }

    protected ImePluginInfo getCurrentItem() {
        return currentItem;
    }

    @Override
    protected boolean parserProperty(String tag, String context) {
        // Tags match ignoring case. An unknown tag returns false and leaves the item unchanged.
        // ENABLE text is turned into a boolean through ConvertUtils.getBool.
        if (tag.equalsIgnoreCase("NAME")) {
            this.currentItem.setName(context);
        } else if (tag.equalsIgnoreCase("ENABLE")) {
            this.currentItem.setEnable(ConvertUtils.getBool(context));
        } else if (tag.equalsIgnoreCase("ID")) {
            this.currentItem.setId(context);
        } else if (tag.equalsIgnoreCase("MENUSHORTCUTNAME")) {
            this.currentItem.setMenuShortcutName(context);
        } else if (tag.equalsIgnoreCase("MENUSHORTCUTICON")) {
            this.currentItem.setMenuShortcutIcon(context);
        } else {
            return false;
        }
        return true;
    }
}
