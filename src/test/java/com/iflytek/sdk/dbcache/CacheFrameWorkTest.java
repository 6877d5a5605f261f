/*
 * Checks that rows written through one CacheFrameWork are read back by a second one on the same
 * database after saveToDisk. start builds a framework whose configuration holds one NoteCache on
 * the named database. The test inserts two rows, then updates one and deletes the other with sync
 * calls. Those run on a single worker thread, because sync calls are refused on the main thread
 * that runs the test. That thread also opens the second framework and reads what the first one
 * saved.
 */
package com.iflytek.sdk.dbcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.exception.CacheException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheFrameWorkTest {

    private static CacheFrameWork start(String dbName) {
        CacheFrameWork frameWork = new CacheFrameWork();
        frameWork.init(new CacheConfiguration(dbName, 60000L).addDataCache(new NoteCache()),
                RuntimeEnvironment.getApplication());
        return frameWork;
    }

    @Test
    public void rowsWrittenThroughOneFrameWorkAreFoundByTheNextAfterSaveToDisk() throws Exception {
        // Asking a framework that was never initialized for a cache throws CacheException.
        assertThrows(CacheException.class, () -> new CacheFrameWork().getDataCache(NoteCache.class));

        CacheFrameWork first = start("notes.db");
        NoteCache cache = first.getDataCache(NoteCache.class);
        cache.insert(new Note("apple", "fruit", 3));
        cache.insert(new Note("plum", "fruit", 5));

        // sync calls may not run on the main thread, which is the test's
        List<Note> saved = Executors.newSingleThreadExecutor().submit(() -> {
            // Both inserts are visible before any change.
            assertEquals(2, cache.findSync("kind = ?", "fruit").size());
            ContentValues values = new ContentValues();
            values.put("name", "pear");
            assertEquals(1, cache.updateSync(values, "name = ?", "apple"));
            // Conditions pass values as strings, so count 5 matches as "5"; exactly the plum row
            // goes.
            assertEquals(1, cache.deleteSync("name = ? and count = ?", "plum", "5"));
            first.saveToDisk();
            cache.findSync();  // returns once the cache thread is past the save

            // Opens notes.db afresh, so it can only see what reached the file.
            CacheFrameWork second = start("notes.db");
            List<Note> rows = second.getDataCache(NoteCache.class).findSync("kind = ?", "fruit");
            second.close();
            return rows;
        }).get();
        // The first framework is closed only after the second has read and closed.
        first.close();

        // The result is apple renamed to pear, keeping count 3; plum is gone.
        assertEquals(1, saved.size());
        assertEquals("pear", saved.get(0).name);
        assertEquals(3, saved.get(0).count);
    }
}
