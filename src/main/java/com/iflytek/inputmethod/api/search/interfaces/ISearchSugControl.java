package com.iflytek.inputmethod.api.search.interfaces;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

/**
 * The search suggestion feature over the keyboard: it acts on a chosen suggestion, closes its
 * popup, and logs shown candidates. The function keys and the speech recognition call it.
 */
public interface ISearchSugControl {

    /**
     * Acts on a chosen suggestion word; action is the event kind ("8" a pick from the bar).
     */
    void processSearchSugKeyEvent(String action, String extra, ISearchSmartSugWord word);

    void dismissSearchSug();

    void collectSearchSugCandidateLog(int position, String word);
}
