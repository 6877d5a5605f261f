package com.iflytek.sdk.dbcache.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The disk side of the cache SDK, used only on the cache thread by the handler's tasks. Writes
 * collect in one open transaction until save() or close() commits them.
 */
public interface DiskCache {

    /**
     * The database, opened on first use, for reading.
     */
    SQLiteDatabase getReadableDatabase();

    /**
     * The database with the write transaction open; save() commits it.
     */
    SQLiteDatabase getWritableDatabase();

    /**
     * Commits the writes made since the last save.
     */
    void save();

    /**
     * Commits, then closes the database. A later call opens it again.
     */
    void close();
}
