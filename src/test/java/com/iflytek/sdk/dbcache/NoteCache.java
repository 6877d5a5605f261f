/*
 * Opens DataCache's protected calls for Note to the tests as public methods, each passing
 * Note.class. Conditions give a where clause followed by the values for its "?" marks; finds wrap
 * them in a ClusterQuery, while update and delete pass them as they are.
 */
package com.iflytek.sdk.dbcache;

import android.content.ContentValues;

import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

/**
 * A typed cache for the cache SDK's tests, opening DataCache's protected calls to them.
 */
public class NoteCache extends DataCache<Note> {

    public List<Note> findSync(String... conditions) {
        return syncFind(Note.class, ClusterQuery.where(conditions));
    }

    public void findAsync(OnCacheDataLoadListener<Note> listener, String... conditions) {
        find(Note.class, ClusterQuery.where(conditions), listener);
    }

    public int updateSync(ContentValues values, String... conditions) {
        return syncUpdate(Note.class, values, conditions);
    }

    public int deleteSync(String... conditions) {
        return syncDelete(Note.class, conditions);
    }
}
