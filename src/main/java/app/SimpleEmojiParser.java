/*
 * Builds one EmojiConfigItem per parse: newParserData makes a fresh item, parserProperty sets one
 * field for each property name matched without regard to case, and obtainResult returns the item.
 * newParserData must come first, because item is null until then. An unknown name leaves the item
 * unchanged and returns false.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

public class SimpleEmojiParser extends AbsSimpleDataParser {
    private EmojiConfigItem item;

    @Override
    protected Object obtainResult() {
        return getItem();
    }

    @Override
    public void newParserData() {
        item = new EmojiConfigItem();
    }

    protected EmojiConfigItem getItem() {
        return item;
    }

    @Override
    protected boolean parserProperty(String paramName, String paramValue) {
        boolean found = true;
        if (paramName.equalsIgnoreCase("NAME")) {
            item.setName(paramValue);
        } else if (paramName.equalsIgnoreCase("VERSION")) {
            // VERSION is stored as a float through ConvertUtils.getFloat.
            item.setVersion(ConvertUtils.getFloat(paramValue));
        } else if (paramName.equalsIgnoreCase("AUTHOR")) {
            item.setAuthor(paramValue);
        } else if (paramName.equalsIgnoreCase("PREVIEW")) {
            item.setPreview(paramValue);
        } else if (paramName.equalsIgnoreCase("ID")) {
            item.setId(paramValue);
        } else if (paramName.equalsIgnoreCase("GROUPS")) {
            String[] values = StringUtils.splitString(paramValue, ',');
            // A null or empty split result is stored as null rather than as an empty array, for
            // both GROUPS and GROUP_PREVIEWS.
            if (values != null && values.length > 0) {
                item.setGroups(values);
            } else {
                item.setGroups(null);
            }
        } else if (paramName.equalsIgnoreCase("GROUP_PREVIEWS")) {
            String[] values = StringUtils.splitString(paramValue, ',');
            if (values != null && values.length > 0) {
                item.setGroupPreviews(values);
            } else {
                item.setGroupPreviews(null);
            }
        } else if (paramName.equalsIgnoreCase("DESCRIPTION")) {
            item.setDesc(paramValue);
        } else if (paramName.equalsIgnoreCase("CONTENT")) {
            // CONTENT keeps the split result exactly as returned, without turning an empty result
            // into null.
            item.setContent(StringUtils.splitString(paramValue, ','));
        } else if (paramName.equalsIgnoreCase("BASE")) {
            item.setBaseContentDir(paramValue);
        } else {
            found = false;
        }

        return found;
    }
}
