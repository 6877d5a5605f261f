package com.iflytek.inputmethod.blc.net.listener;

import com.iflytek.common.lib.net.exception.FlyNetException;

/**
 * Outcome of a SimplePostRequest: the raw reply bytes or the error, then onComplete.
 */
public interface SimpleRequestListener {

    void onSuccess(byte[] data, long requestId);

    void onError(FlyNetException e, long requestId);

    void onComplete(long requestId);
}
