package com.iflytek.inputmethod.api.search.interfaces;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

/**
 * The search suggestion feature over the keyboard: it acts on a chosen suggestion, closes its
 * popup, logs shown candidates, and searches stickers for the speech doutu mode. The function
 * keys and the speech recognition call it.
 */
public interface ISearchSugControl {

    /**
     * Acts on a chosen suggestion word; action is the event kind ("8" a pick from the bar).
     */
    void processSearchSugKeyEvent(String action, String extra, ISearchSmartSugWord word);

    void dismissSearchSug();

    void collectSearchSugCandidateLog(int position, String word);

    /**
     * Asks the search server; type 4 is a sticker search. False when no request could be sent.
     */
    boolean startSearchSugRequest(int type, String keyword);

    void setSearchSugSpeechDoutuCallback(ISearchSugSpeechDoutuCallback callback);
}
