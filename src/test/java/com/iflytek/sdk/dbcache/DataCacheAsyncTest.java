/*
 * Checks NoteCache's async and sync finds. setUp makes a fresh framework on async.db before each
 * test and tearDown closes it. Loaded is a future that the listener completes, so the test can
 * block on it with a timeout and also read which thread the callback ran on. The first test shows
 * that async answers arrive on a thread named "dbcache" and that sync finds fail on the main
 * thread. The second shows that a query error reaches onError, while a failing sync find returns
 * null.
 */
package com.iflytek.sdk.dbcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCacheAsyncTest {

    private CacheFrameWork frameWork;
    private NoteCache cache;

    @Before
    public void setUp() {
        frameWork = new CacheFrameWork();
        frameWork.init(new CacheConfiguration("async.db", 60000L).addDataCache(new NoteCache()),
                RuntimeEnvironment.getApplication());
        cache = frameWork.getDataCache(NoteCache.class);
    }

    @After
    public void tearDown() {
        frameWork.close();
    }

    /**
     * Completes with the thread and rows of onDataLoaded, or exceptionally with onError's cause.
     */
    private static class Loaded extends CompletableFuture<List<Note>> implements OnCacheDataLoadListener<Note> {
        Thread thread;

        @Override
        public void onDataLoaded(List<Note> data, boolean isLast) {
            thread = Thread.currentThread();
            complete(data);
        }

        @Override
        public void onError(Exception exception) {
            thread = Thread.currentThread();
            completeExceptionally(exception);
        }
    }

    @Test
    public void asyncFindAnswersOnTheCacheThreadAndSyncFindRefusesTheMainThread() throws Exception {
        cache.insert(new Note("apple", "fruit", 3));
        cache.insert(new Note("leek", "vegetable", 1));
        Loaded loaded = new Loaded();
        // Only the fruit row matches, so one row is expected.
        cache.findAsync(loaded, "kind = ?", "fruit");

        List<Note> rows = loaded.get(10, TimeUnit.SECONDS);
        assertEquals(1, rows.size());
        assertEquals("apple", rows.get(0).name);
        assertEquals("dbcache", loaded.thread.getName());
        assertNotEquals(Looper.getMainLooper().getThread(), loaded.thread);

        // The test thread is the main thread, so findSync must refuse with a message naming the ui
        // thread.
        RuntimeException onMain = assertThrows(RuntimeException.class, () -> cache.findSync());
        assertTrue(onMain.getMessage().contains("ui thread"));
        // From a worker thread, both rows are returned.
        assertEquals(2, Executors.newSingleThreadExecutor().submit(() -> cache.findSync()).get().size());
    }

    @Test
    public void aFailingQueryGoesToOnErrorAndAFailingSyncCallGivesNull() throws Exception {
        Loaded loaded = new Loaded();
        cache.findAsync(loaded, "nosuchcolumn = ?", "x");
        // get wraps the listener's exception, so the SQL error sits in its cause.
        Exception failure = assertThrows(Exception.class, () -> loaded.get(10, TimeUnit.SECONDS));
        assertTrue(failure.getCause() instanceof android.database.SQLException);
        assertEquals("dbcache", loaded.thread.getName());

        // The sync call reports the bad column by returning null rather than throwing.
        assertEquals(null, Executors.newSingleThreadExecutor().submit(() -> cache.findSync("nosuchcolumn = 1")).get());
    }
}
