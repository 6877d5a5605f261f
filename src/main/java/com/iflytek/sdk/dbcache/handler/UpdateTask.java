package com.iflytek.sdk.dbcache.handler;

import android.content.ContentValues;

import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.util.BaseUtils;

/**
 * Updates the rows matching the conditions for DataCache.update and syncUpdate, either with the
 * given column values or with every stored field of a row object (its id aside). The result is
 * the number of rows changed.
 */
public class UpdateTask extends CacheTask<Integer> {

    private Class<?> mRowClass;
    private ContentValues mValues;
    private CacheSupport mData;
    private String[] mConditions;

    public UpdateTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void update(Class<?> rowClass, ContentValues values, String... conditions) {
        this.mRowClass = rowClass;
        this.mValues = values;
        this.mConditions = conditions;
    }

    public void update(CacheSupport data, String... conditions) {
        this.mRowClass = data.getClass();
        this.mData = data;
        this.mConditions = conditions;
    }

    @Override
    public Integer call() throws Exception {
        ContentValues values = mData != null ? BaseUtils.toContentValues(mData) : mValues;
        return mDiskCache.getWritableDatabase().update(BaseUtils.getTableName(mRowClass), values,
                BaseUtils.getWhereClause(mConditions), BaseUtils.getWhereArgs(mConditions));
    }
}
