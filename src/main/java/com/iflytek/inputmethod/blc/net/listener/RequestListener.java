package com.iflytek.inputmethod.blc.net.listener;

import com.iflytek.common.lib.net.exception.FlyNetException;

/**
 * Outcome of a BLC request: the parsed result or the error, then onComplete. BlcPbRequest parses
 * the reply into the type argument an implementer gives as its first interface.
 */
public interface RequestListener<T> {

    void onSuccess(T result, long requestId);

    void onError(FlyNetException e, long requestId);

    void onComplete(long requestId);
}
