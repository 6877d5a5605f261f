package com.iflytek.sdk.dbcache.handler;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.Collection;
import java.util.Collections;

/**
 * Stores rows for DataCache.save and saveAll: a row that has an id overwrites the row with that
 * id, any other row (or one whose row is gone) is inserted and gets its id.
 */
public class SaveTask extends CacheTask<Boolean> {

    private Collection<? extends CacheSupport> mDatas;

    public SaveTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void save(CacheSupport data) {
        this.mDatas = Collections.singletonList(data);
    }

    public void saveAll(Collection<? extends CacheSupport> datas) {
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
            String table = BaseUtils.getTableName(data.getClass());
            ContentValues values = BaseUtils.toContentValues(data);
            if (data.getId() > 0 && database.update(table, values, BaseUtils.ID_COLUMN + " = ?",
                    new String[]{String.valueOf(data.getId())}) > 0) {
                continue;
            }
            data.setId(database.insertOrThrow(table, null, values));
        }
        return Boolean.TRUE;
    }
}
