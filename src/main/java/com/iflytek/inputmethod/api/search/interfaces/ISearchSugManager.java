package com.iflytek.inputmethod.api.search.interfaces;

/**
 * The search suggestion service handed to a suggestion source (SugSource.setSearchSugManager).
 */
public interface ISearchSugManager {
}
