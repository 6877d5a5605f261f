package com.iflytek.common.util.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * String helpers: splitting style/text tags on one character (menu drawables, emoji parsers), the
 * quick-symbol candidate lists of the function keys, and the trace ids of the network requests.
 */
public final class StringUtils {

    /**
     * Quick symbols shown one by one (key -1117).
     */
    private static final String[] QUICK_SYMBOLS = {
            "\uff0c", "\u3002", "\uff1f", "\uff01", "\u3001", "\uff1a", "\uff1b", "\u2026\u2026",
            "~", "@", "#", "*"
    };

    /**
     * Quick symbols that come in pairs (key -1118): brackets and quotes.
     */
    private static final String[] QUICK_GROUP_SYMBOLS = {
            "\uff08\uff09", "\u300a\u300b", "\u201c\u201d", "\u2018\u2019", "\u3010\u3011",
            "\u300c\u300d", "[]", "{}", "<>"
    };

    private StringUtils() {
    }

    /**
     * Splits on one character, keeping empty parts between two separators ("a||b" gives "a", "",
     * "b"). Returns null for a null or empty string.
     */
    public static String[] splitString(String str, char separator) {
        if (str == null || str.length() == 0) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == separator) {
                parts.add(str.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(str.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * The quick-symbol candidates: bracket and quote pairs when group is set, single punctuation
     * otherwise. Each call returns a fresh list.
     */
    public static List<String> getQuickSymbols(boolean group) {
        return new ArrayList<>(Arrays.asList(group ? QUICK_GROUP_SYMBOLS : QUICK_SYMBOLS));
    }

    /**
     * A random UUID without its dashes, 32 hex characters.
     */
    public static String getRandomUUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
