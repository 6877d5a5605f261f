package com.iflytek.inputmethod.smart.api.entity;

/**
 * The kinds of DecodeResult: candidates decoded from typed keys, or predictions after a commit
 * (plain, from contacts or from search suggestions). The input view handler and the function
 * keys test them.
 */
public class SmartResultType {

    public static final int NONE = 0;
    public static final int SMART_DECODE = 1;
    public static final int PREDICT = 2;
    public static final int CONTACT_PREDICT = 3;
    public static final int SEARCH_SUGGESTION_PREDICT = 4;

    public static boolean isSmartDecodeType(int type) {
        return type == SMART_DECODE;
    }

    public static boolean isPredict(int type) {
        return type == PREDICT || type == CONTACT_PREDICT || type == SEARCH_SUGGESTION_PREDICT;
    }

    public static boolean isContactPredict(int type) {
        return type == CONTACT_PREDICT;
    }

    public static boolean isSearchSuggestionPredict(int type) {
        return type == SEARCH_SUGGESTION_PREDICT;
    }
}
