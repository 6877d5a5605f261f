package com.iflytek.inputmethod.api.search.interfaces;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$Item;

import java.util.List;

/**
 * Told the hits of a sticker search (ISearchSugControl.startSearchSugRequest type 4); the speech
 * doutu processor implements it.
 */
public interface ISearchSugSpeechDoutuCallback {

    /**
     * The hits for the keyword, empty when the search found none or failed.
     */
    void notifySearchSugResult(String keyword, List<SearchSugProtos$Item> items);
}
