package com.iflytek.common.lib.net.request;

/**
 * HTTP method of a NetRequest.
 */
public enum NetRequest$RequestType {
    GET,
    POST
}
