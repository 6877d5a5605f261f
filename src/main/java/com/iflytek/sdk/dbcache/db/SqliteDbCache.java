package com.iflytek.sdk.dbcache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.sdk.dbcache.core.CacheConfiguration;

/**
 * The SQLite file behind all caches of one CacheFrameWork, named by its configuration. Used on
 * the cache thread only, by the tasks the handler runs.
 */
public class SqliteDbCache implements DiskCache {

    private final Context mContext;
    private final String mDbName;
    private SQLiteDatabase mDatabase;

    public SqliteDbCache(Context context, CacheConfiguration configuration) {
        this.mContext = context;
        this.mDbName = configuration.getDbName();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mContext.openOrCreateDatabase(mDbName, Context.MODE_PRIVATE, null);
        }
        return mDatabase;
    }

    /**
     * The transaction does not lock out readers of the file; it stays open until save().
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = getReadableDatabase();
        if (!database.inTransaction()) {
            database.beginTransactionNonExclusive();
        }
        return database;
    }

    @Override
    public void save() {
        if (mDatabase != null && mDatabase.isOpen() && mDatabase.inTransaction()) {
            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();
        }
    }

    @Override
    public void close() {
        save();
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
