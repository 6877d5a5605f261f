package com.iflytek.sdk.dbcache.core;

import com.iflytek.sdk.dbcache.DataCache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one CacheFrameWork serves: the database file, how long writes may wait before they are
 * committed, and the typed caches, one per class. Built by DataCacheFactory.
 */
public class CacheConfiguration {

    private final String mDbName;
    private final long mSaveDbInterval;
    private final Map<Class<?>, DataCache<? extends CacheSupport>> mDataCaches = new LinkedHashMap<>();

    /**
     * saveDbInterval is in milliseconds.
     */
    public CacheConfiguration(String dbName, long saveDbInterval) {
        this.mDbName = dbName;
        this.mSaveDbInterval = saveDbInterval;
    }

    public CacheConfiguration addDataCache(DataCache<? extends CacheSupport> dataCache) {
        mDataCaches.put(dataCache.getClass(), dataCache);
        return this;
    }

    public String getDbName() {
        return mDbName;
    }

    public long getSaveDbInterval() {
        return mSaveDbInterval;
    }

    public Map<Class<?>, DataCache<? extends CacheSupport>> getDataCaches() {
        return mDataCaches;
    }

    /**
     * null when no cache of that class was added.
     */
    public <D extends DataCache<? extends CacheSupport>> D getDataCache(Class<D> cacheClass) {
        return cacheClass.cast(mDataCaches.get(cacheClass));
    }
}
