/*
 * Inserts each row into the table named after its own class and writes the new id back into the
 * row object; a null or empty list short-circuits through tryQuickCall.
 */
package com.iflytek.sdk.dbcache.handler;

import android.database.sqlite.SQLiteDatabase;

import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Inserts new rows for DataCache.insert and insertAll; each row gets the id SQLite gives it.
 */
public class InsertTask extends CacheTask<Boolean> {

    /**
     * Starts as an empty list, so tryQuickCall returns TRUE if neither setter ran.
     */
    private List<? extends CacheSupport> mDatas = new ArrayList<>();

    public InsertTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void insertData(CacheSupport data) {
        this.mDatas = Collections.singletonList(data);
    }

    public void insertDatas(List<? extends CacheSupport> datas) {
        this.mDatas = datas;
    }

    @Override
    public Boolean tryQuickCall() {
        return BaseUtils.isNullOrEmpty(mDatas) ? Boolean.TRUE : null;
    }

    @Override
    public Boolean call() throws Exception {
        SQLiteDatabase database = mDiskCache.getWritableDatabase();
        for (CacheSupport data : mDatas) {
            // The values omit the id column, letting AUTOINCREMENT assign it. insertOrThrow throws
            // on a constraint failure, so a failing row ends the loop, with earlier rows already
            // inserted and their ids set.
            long id = database.insertOrThrow(BaseUtils.getTableName(data.getClass()), null, BaseUtils.toContentValues(data));
            data.setId(id);
        }
        return Boolean.TRUE;
    }
}
