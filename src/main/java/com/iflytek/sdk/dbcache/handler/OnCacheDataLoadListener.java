package com.iflytek.sdk.dbcache.handler;

import java.util.List;

/**
 * Receives the rows of an async find on the cache thread. Handed to DataCache.find, findFirst and
 * findLast by the typed caches' callers (CacheLoadCallback for the privacy cache).
 */
public interface OnCacheDataLoadListener<T> {

    /**
     * The rows found, in row order (empty when nothing matched). isLast is true when no more rows
     * follow for this query.
     */
    void onDataLoaded(List<T> data, boolean isLast);

    /**
     * The query failed on the database; no onDataLoaded follows.
     */
    void onError(Exception exception);
}
