package com.iflytek.common.lib.net.exception;

/**
 * An error raised on this side while preparing a request body or reading a reply (for example 702
 * compressing, 710 uncompressing), thrown by BlcInterceptor subclasses.
 */
public class FlyLocalNetException extends FlyNetException {

    public FlyLocalNetException(int code, String msg) {
        super(code, msg);
    }
}
