/*
 * Builds one SELECT over a row class's table from a ClusterQuery's conditions, orders it by id and
 * maps each cursor row back to an object. One of the build...Parms methods must run first to set
 * the row class, query, listener and find type. call then runs the query; it hands the rows or the
 * failure to the listener when one is set, and otherwise returns the list or throws.
 */
package com.iflytek.sdk.dbcache.handler;

import android.database.Cursor;

import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds rows for DataCache's find, findFirst and findLast (and their sync forms): all rows
 * matching the query in id order, the first of them, or the last. With a listener the rows, or
 * the failure, go to it on the cache thread.
 */
public class QueryTask<T extends CacheSupport> extends CacheTask<List<T>> {

    /**
     * FIND_FIRST and FIND_LAST both limit the result to one row and differ only in sort direction.
     */
    private static final int FIND_ALL = 0;
    private static final int FIND_FIRST = 1;
    private static final int FIND_LAST = 2;

    private Class<T> mRowClass;
    private ClusterQuery mQuery;
    private OnCacheDataLoadListener<T> mListener;
    private int mFindType;

    public QueryTask(DiskCache diskCache) {
        super(diskCache);
    }

    public void buildFindParms(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener) {
        buildParms(rowClass, query, listener, FIND_ALL);
    }

    public void buildFindFirstParms(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener) {
        buildParms(rowClass, query, listener, FIND_FIRST);
    }

    public void buildFindLastParms(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener) {
        buildParms(rowClass, query, listener, FIND_LAST);
    }

    private void buildParms(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener, int findType) {
        this.mRowClass = rowClass;
        this.mQuery = query;
        this.mListener = listener;
        this.mFindType = findType;
    }

    @Override
    public List<T> call() throws Exception {
        List<T> result;
        try {
            result = query();
        } catch (Exception e) {
            // Without a listener the error reaches the caller through the FutureTask; with one it
            // goes to onError, and the task returns null instead of throwing.
            if (mListener == null) {
                throw e;
            }
            mListener.onError(e);
            return null;
        }
        if (mListener != null) {
            // isLast is always true because the whole result is delivered in this single call.
            mListener.onDataLoaded(result, true);
        }
        return result;
    }

    private List<T> query() throws ReflectiveOperationException {
        // A null query means no conditions, which makes where null and selects every row.
        String[] conditions = mQuery == null ? null : mQuery.getConditions();
        String where = BaseUtils.getWhereClause(conditions);
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(BaseUtils.getTableName(mRowClass)).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        // Ordering by id fixes which row is first or last; e.g. ids 3, 7 and 9 give FIND_FIRST
        // [3], FIND_LAST [9] and FIND_ALL [3, 7, 9].
        sql.append(" ORDER BY ").append(BaseUtils.ID_COLUMN).append(mFindType == FIND_LAST ? " DESC" : " ASC");
        if (mFindType != FIND_ALL) {
            sql.append(" LIMIT 1");
        }
        List<T> result = new ArrayList<>();
        // The values after the clause are bound to its '?' marks as arguments rather than written
        // into the SQL text.
        Cursor cursor = mDiskCache.getReadableDatabase().rawQuery(sql.toString(), BaseUtils.getWhereArgs(conditions));
        try {
            while (cursor.moveToNext()) {
                result.add(BaseUtils.fromCursor(mRowClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
