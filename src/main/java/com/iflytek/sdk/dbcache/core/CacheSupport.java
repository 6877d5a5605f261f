package com.iflytek.sdk.dbcache.core;

/**
 * Base of every row type a DataCache keeps. The subclass's fields are the columns of its table
 * (named after the class); id is the row id SQLite gives the row when it is first stored.
 */
public class CacheSupport {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
