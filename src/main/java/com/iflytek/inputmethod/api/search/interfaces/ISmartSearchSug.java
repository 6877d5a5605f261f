package com.iflytek.inputmethod.api.search.interfaces;

/**
 * The smart search suggestion switch: while it is on, the cloud key retries the pinyin cloud
 * instead of opening the cloud results.
 */
public interface ISmartSearchSug {

    boolean isSmartSearchSugOn();
}
