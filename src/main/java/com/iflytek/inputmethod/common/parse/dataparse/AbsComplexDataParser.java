package com.iflytek.inputmethod.common.parse.dataparse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the parsers of a data package whose config file holds many records (ComplexEmojiParser):
 * each "[section]" line starts a record, each "NAME=VALUE" line under it goes to parserProperty,
 * and the finished record is collected. Lines starting with '#' or ';' are comments. Values that
 * name other files of the package are looked up through the package's ParserSet.
 */
public abstract class AbsComplexDataParser {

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

    /**
     * Reads all records of the config; a record whose result is null is left out.
     */
    public List<Object> parse(Reader config) throws IOException {
        List<Object> results = new ArrayList<>();
        BufferedReader reader = new BufferedReader(config);
        newPreParser();
        boolean inRecord = false;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                if (inRecord) {
                    addResult(results);
                }
                newParserData();
                inRecord = true;
                continue;
            }
            int eq = line.indexOf('=');
            if (inRecord && eq > 0) {
                parserProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        if (inRecord) {
            addResult(results);
        }
        return results;
    }

    private void addResult(List<Object> results) {
        Object result = obtainResult();
        if (result != null) {
            results.add(result);
        }
    }

    protected abstract void newPreParser();

    protected abstract void newParserData();

    protected abstract Object obtainResult();

    protected abstract boolean parserProperty(String paramName, String paramValue);
}
