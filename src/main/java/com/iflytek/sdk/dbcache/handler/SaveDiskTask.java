package com.iflytek.sdk.dbcache.handler;

import com.iflytek.sdk.dbcache.db.DiskCache;

/**
 * Commits the writes pending on the disk cache. Run by CacheHandler after each save interval
 * and on saveToDisk.
 */
public class SaveDiskTask extends CacheTask<Boolean> {

    public SaveDiskTask(DiskCache diskCache) {
        super(diskCache);
    }

    @Override
    public Boolean call() {
        mDiskCache.save();
        return Boolean.TRUE;
    }
}
