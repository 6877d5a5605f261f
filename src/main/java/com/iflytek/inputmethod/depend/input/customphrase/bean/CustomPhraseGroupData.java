package com.iflytek.inputmethod.depend.input.customphrase.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of custom phrases: each phrase is typed by its code (e.g. "dz" for an address)
 * at a position among the candidates. CustomPhraseDataManagerImpl stores them.
 */
public class CustomPhraseGroupData {

    public String mGroupName;
    public List<Phrase> mPhrases = new ArrayList<>();

    /**
     * One phrase of a group.
     */
    public static class Phrase {

        public String mCode;
        public String mContent;
        public int mPos;

        public Phrase(String code, String content, int pos) {
            mCode = code;
            mContent = content;
            mPos = pos;
        }
    }
}
