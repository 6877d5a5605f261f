package com.iflytek.sdk.dbcache.exception;

/**
 * The cache SDK's unchecked error: thrown by CacheFrameWork before init and by DataCache for
 * calls it refuses, such as an update without conditions.
 */
public class CacheException extends RuntimeException {

    public CacheException(String message) {
        super(message);
    }
}
