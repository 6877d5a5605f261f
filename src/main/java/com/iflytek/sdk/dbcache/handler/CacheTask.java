package com.iflytek.sdk.dbcache.handler;

import com.iflytek.sdk.dbcache.db.DiskCache;

import java.util.concurrent.Callable;

/**
 * One piece of work on the cache database. DataCache builds it on the caller's thread and the
 * CacheHandler runs call() on the cache thread, unless tryQuickCall already has the result.
 */
public abstract class CacheTask<V> implements Callable<V> {

    protected final DiskCache mDiskCache;

    public CacheTask(DiskCache diskCache) {
        this.mDiskCache = diskCache;
    }

    /**
     * The result, when the task has nothing to do on the database (e.g. an empty list to store);
     * null when it must run on the cache thread.
     */
    public V tryQuickCall() {
        return null;
    }
}
