package com.iflytek.inputmethod.common.parse.dataparse;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a simple config text into records: a "[name]" line starts a record, each "TAG=value" line
 * is handed to the subclass, and "#" lines are comments. Lines before the first "[name]" form a
 * record of their own. PluginConfigParser reads plugin configs this way.
 */
public abstract class AbsSimpleDataParser {

    protected abstract Object obtainResult();

    protected abstract void newParserData();

    /**
     * Takes one value; false when the tag isn't known.
     */
    protected abstract boolean parserProperty(String tag, String context);

    public List<Object> parse(String content) {
        List<Object> results = new ArrayList<>();
        boolean open = false;
        for (String rawLine : content.split("\r?\n")) {
            String line = rawLine.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                if (open) {
                    results.add(obtainResult());
                }
                newParserData();
                open = true;
                continue;
            }
            int split = line.indexOf('=');
            if (split <= 0) {
                continue;
            }
            if (!open) {
                newParserData();
                open = true;
            }
            parserProperty(line.substring(0, split).trim(), line.substring(split + 1).trim());
        }
        if (open) {
            results.add(obtainResult());
        }
        return results;
    }
}
