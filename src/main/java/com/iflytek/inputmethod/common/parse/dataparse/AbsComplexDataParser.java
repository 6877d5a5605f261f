package com.iflytek.inputmethod.common.parse.dataparse;

import java.util.List;

/**
 * An AbsSimpleDataParser for data packages whose records name other files of the package
 * (ComplexEmojiParser): the subclass is prepared once before the records (newPreParser), and looks
 * such values up through the package's ParserSet.
 */
public abstract class AbsComplexDataParser extends AbsSimpleDataParser {

    /**
     * Lookup into the other data of the package being parsed, by data type (3: the path of a
     * picture named in the config).
     */
    public interface ParserSet {
        Object getParserData(int type, String key, Object extra);
    }

    protected ParserSet mParserSet;

    public void setParserSet(ParserSet parserSet) {
        mParserSet = parserSet;
    }

    @Override
    public List<Object> parse(String content) {
        newPreParser();
        return super.parse(content);
    }

    protected abstract void newPreParser();
}
