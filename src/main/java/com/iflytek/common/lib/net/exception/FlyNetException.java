package com.iflytek.common.lib.net.exception;

import java.io.IOException;

/**
 * A failed request as the listeners see it: an HTTP status (below 800), a local processing error
 * (7xx, see FlyLocalNetException) or a network failure (above 800). An IOException so that the
 * interceptors can throw it through the HTTP client's chain.
 */
public class FlyNetException extends IOException {

    /**
     * The connection failed or broke off: no reply reached the client.
     */
    public static final int NETWORK_ERROR = 806;

    public final int code;
    public final String msg;

    public FlyNetException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }
}
