package com.iflytek.sdk.dbcache.handler;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.util.BaseUtils;

/**
 * Deletes the rows of a class that match the conditions, or all its rows when there are none,
 * for DataCache.delete, deleteAll and syncDelete. The result is the number of rows deleted.
 */
public class DeleteTask extends CacheTask<Integer> {

    private Class<?> mRowClass;
    private String[] mConditions;

    public DeleteTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void detele(Class<?> rowClass, String... conditions) {
        this.mRowClass = rowClass;
        this.mConditions = conditions;
    }

    @Override
    public Integer call() {
        return mDiskCache.getWritableDatabase().delete(BaseUtils.getTableName(mRowClass),
                BaseUtils.getWhereClause(mConditions), BaseUtils.getWhereArgs(mConditions));
    }
}
