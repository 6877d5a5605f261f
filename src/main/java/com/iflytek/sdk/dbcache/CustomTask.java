package com.iflytek.sdk.dbcache;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CacheTask;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;

/**
 * A typed cache's own database work, made by DataCache.obtainCustomTask and posted like the
 * built-in tasks; its result is the runnable's.
 */
public class CustomTask<V> extends CacheTask<V> {

    private CustomRunnable<V> mRunnable;

    public CustomTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void setRunnable(CustomRunnable<V> runnable) {
        this.mRunnable = runnable;
    }

    @Override
    public V call() {
        return mRunnable.run(mDiskCache.getWritableDatabase());
    }
}
