/*
 * Runs several deletes on one table, each with its own WHERE clause and bound values, and sums the
 * counts. tryQuickCall answers 0 without touching the database when the list is null or empty.
 */
package com.iflytek.sdk.dbcache.handler;

import android.database.sqlite.SQLiteDatabase;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.Collection;

/**
 * Deletes, for DataCache.deleteDatas and syncDeleteDatas, the rows matching each of several
 * condition arrays. The result is the number of rows deleted in all.
 */
public class DeleteAllTask extends CacheTask<Integer> {

    private Class<?> mRowClass;
    private Collection<String[]> mConditionsList;

    public DeleteAllTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void detele(Class<?> rowClass, Collection<String[]> conditionsList) {
        this.mRowClass = rowClass;
        this.mConditionsList = conditionsList;
    }

    @Override
    public Integer tryQuickCall() {
        return BaseUtils.isNullOrEmpty(mConditionsList) ? 0 : null;
    }

    @Override
    public Integer call() {
        SQLiteDatabase database = mDiskCache.getWritableDatabase();
        String table = BaseUtils.getTableName(mRowClass);
        int count = 0;
        // An array with no clause yields a null WHERE, so that entry deletes every row; e.g. {"a =
        // ?", "1"} deleting 2 rows and {"b = ?", "2"} deleting 3 give 5.
        for (String[] conditions : mConditionsList) {
            count += database.delete(table, BaseUtils.getWhereClause(conditions), BaseUtils.getWhereArgs(conditions));
        }
        return count;
    }
}
