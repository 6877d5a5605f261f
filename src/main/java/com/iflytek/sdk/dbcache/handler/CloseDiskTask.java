package com.iflytek.sdk.dbcache.handler;

import com.iflytek.sdk.dbcache.db.DiskCache;

/**
 * Commits and closes the disk cache. Run by CacheHandler.close and DataCache.close; the next
 * task opens the database again.
 */
public class CloseDiskTask extends CacheTask<Boolean> {

    public CloseDiskTask(DiskCache diskCache) {
        super(diskCache);
    }

    @Override
    public Boolean call() {
        mDiskCache.close();
        return Boolean.TRUE;
    }
}
