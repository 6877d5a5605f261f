/*
 * Builds one ComplexEmojiItem per parse: newParserData creates a fresh item, parserProperty fills
 * it from name/value pairs matched without regard to case, and obtainResult returns that same
 * item. newParserData has to run before any parserProperty call, because data is null until then.
 * The order of properties matters because several names write the same field. Both text and
 * MAPPING set the text, and IMAGE overwrites whatever SRC set when the parser set returns a path.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class ComplexEmojiParser extends AbsComplexDataParser {
    private static final String tag = ComplexEmojiParser.class.getSimpleName();

    /**
     * Item being filled in. Each newParserData call replaces it, so a later parse never touches an
     * item that was already returned.
     */
    private ComplexEmojiItem data;

    @Override
    protected void newPreParser() {
        // DO NOTHING
    }

    @Override
    protected Object obtainResult() {
        return getItem();
    }

    @Override
    public void newParserData() {
        data = new ComplexEmojiItem();
    }

    protected ComplexEmojiItem getItem() {
        return data;
    }

    @Override
    protected boolean parserProperty(String paramName, String paramValue) {
        boolean found = true;
        if (paramName.equalsIgnoreCase("TITLE")) {
            data.setTitle(paramValue);
        } else if (paramName.equalsIgnoreCase("SRC")) {
            data.setSrc(paramValue);
        } else if (paramName.equalsIgnoreCase("text") || paramName.equalsIgnoreCase("MAPPING")) {
            data.setText(paramValue);
        } else if (paramName.equalsIgnoreCase("code")) {
            // A comma-separated code holds several code points. Each one goes through
            // ConvertUtils.get16BandInt and then Character.toChars, so a value above 0xFFFF
            // becomes a surrogate pair, and the pieces are joined in input order.
            if (paramValue.contains(",")) {
                StringBuilder sb = new StringBuilder();
                String[] sa = TextUtils.split(paramValue, ",");
                if (sa != null) {
                    for (String temp : sa) {
                        int str = ConvertUtils.get16BandInt(temp);

                        char[] chars = Character.toChars(str);
                        sb.append(String.valueOf(chars));
                    }
                }
                data.setCode(sb.toString());
            } else {
                int idx = ConvertUtils.get16BandInt(paramValue);
                String str = String.valueOf(Character.toChars(idx));
                data.setCode(str);
            }
        } else if (paramName.equalsIgnoreCase("softbank")) {
            if (!TextUtils.isEmpty(paramValue)) {
                // The cast to char keeps only the low 16 bits of the parsed int.
                Character c = (char) ConvertUtils.getInt(paramValue);
                data.setSoftbank(String.valueOf(c));
            }
        } else if (paramName.equalsIgnoreCase("PREVIEW_IMAGE")) {
            data.setPreviewImage(paramValue);
        } else if (paramName.equalsIgnoreCase("IMAGE")) {
            // Only a non-null result from the parser set replaces src. Otherwise the src already
            // set is kept.
            if (null != mParserSet) {
                Object obj = mParserSet.getParserData(3, paramValue, null);
                if (null != obj) {
                    String inerPicPath = (String) obj;
                    data.setSrc(inerPicPath);
                }
            }
        } else {
            found = false;
        }
        return found;
    }
}
