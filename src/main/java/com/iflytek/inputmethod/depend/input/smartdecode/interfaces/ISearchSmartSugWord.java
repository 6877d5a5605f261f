package com.iflytek.inputmethod.depend.input.smartdecode.interfaces;

/**
 * One search suggestion the decoder offers with its candidates; the search suggestion key hands
 * the chosen one to ISearchSugControl.
 */
public interface ISearchSmartSugWord {
}
