package com.iflytek.sdk.dbcache.handler;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work of a typed cache's own on the cache database, run by a CustomTask on the cache thread.
 * Typed caches hand it to DataCache.obtainCustomTask.
 */
public interface CustomRunnable<V> {

    /**
     * Runs on the cache thread with the open database, inside the pending write transaction.
     */
    V run(SQLiteDatabase database);
}
