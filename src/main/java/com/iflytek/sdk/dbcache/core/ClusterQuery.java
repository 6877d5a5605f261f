package com.iflytek.sdk.dbcache.core;

/**
 * The conditions of a find, in the form DataCache's delete and update take: the first string is
 * the WHERE clause with '?' for each value, the rest are the values in order. Read by QueryTask.
 */
public class ClusterQuery {

    private final String[] mConditions;

    private ClusterQuery(String[] conditions) {
        this.mConditions = conditions;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public String[] getConditions() {
        return mConditions;
    }
}
