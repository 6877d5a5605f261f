package com.iflytek.sdk.dbcache;

import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * A row type for the cache SDK's tests: its fields are the columns of table Note.
 */
public class Note extends CacheSupport {

    public String name;
    public String kind;
    public int count;

    public Note() {
    }

    public Note(String name, String kind, int count) {
        this.name = name;
        this.kind = kind;
        this.count = count;
    }
}
