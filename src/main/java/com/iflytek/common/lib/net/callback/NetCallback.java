package com.iflytek.common.lib.net.callback;

import com.iflytek.common.lib.net.exception.FlyNetException;

/**
 * Receives the outcome of NetRequest.enqueue: the reply body after the interceptors, or the error.
 * Implemented by app.BlcRequestCallback and app.RequestCallback.
 */
public interface NetCallback {

    void onSuccess(byte[] body);

    void onError(FlyNetException e);
}
