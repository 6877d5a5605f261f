/*
 * Runs the dbcache tasks directly against a real SQLite file. DbStructScanTask creates the Note
 * table from the configuration, InsertTask writes the rows, and QueryTask builds each select and
 * runs it on call(). names joins the row names in returned order, so each assertion also checks
 * the order. The second test creates an old Note table that lacks two fields and holds one row,
 * then checks that initializing a CacheFrameWork keeps that row and adds the missing columns.
 */
package com.iflytek.sdk.dbcache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.db.SqliteDbCache;
import com.iflytek.sdk.dbcache.db.dbstruct.impl.DbStructScanTask;
import com.iflytek.sdk.dbcache.handler.InsertTask;
import com.iflytek.sdk.dbcache.handler.QueryTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The SQL the tasks build, run on a real SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheSqlTest {

    private static String names(List<Note> rows) {
        StringBuilder names = new StringBuilder();
        for (Note row : rows) {
            names.append(row.name).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void queryTaskBindsConditionValuesAndPicksFirstAndLastById() throws Exception {
        CacheConfiguration configuration = new CacheConfiguration("sql.db", 60000L).addDataCache(new NoteCache());
        SqliteDbCache disk = new SqliteDbCache(RuntimeEnvironment.getApplication(), configuration);
        // The table must exist before the insert task runs.
        new DbStructScanTask(RuntimeEnvironment.getApplication(), disk, configuration).call();
        InsertTask insert = new InsertTask(disk);
        // Two names contain quotes, one shaped like a SQL condition; finding each by exact value
        // shows the values are bound, not pasted into the SQL.
        insert.insertDatas(Arrays.asList(new Note("o'hara", "name", 1), new Note("x' OR '1'='1", "name", 2),
                new Note("kiwi", "fruit", 3), new Note("lime", "fruit", 4)));
        insert.call();

        QueryTask<Note> query = new QueryTask<>(disk);
        query.buildFindParms(Note.class, ClusterQuery.where("name = ?", "o'hara"), null);
        assertEquals("o'hara", names(query.call()));
        query.buildFindParms(Note.class, ClusterQuery.where("name = ?", "x' OR '1'='1"), null);
        assertEquals("x' OR '1'='1", names(query.call()));
        // Kind fruit gives kiwi and lime, and count < 2 gives o'hara (1) but not count 2; rows
        // come back in insertion order.
        query.buildFindParms(Note.class, ClusterQuery.where("kind = ? or count < ?", "fruit", "2"), null);
        assertEquals("o'hara kiwi lime", names(query.call()));
        // A null condition selects all 4 rows.
        query.buildFindParms(Note.class, null, null);
        assertEquals(4, query.call().size());
        // Of the fruit rows (kiwi, lime), first by id is kiwi; of the "name" rows, last by id is
        // the quote-shaped one.
        query.buildFindFirstParms(Note.class, ClusterQuery.where("kind = ?", "fruit"), null);
        assertEquals("kiwi", names(query.call()));
        query.buildFindLastParms(Note.class, ClusterQuery.where("kind = ?", "name"), null);
        assertEquals("x' OR '1'='1", names(query.call()));
        disk.close();
    }

    @Test
    public void aTableMadeBeforeAFieldWasAddedGetsItsColumn() throws Exception {
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("old.db", 0, null);
        // The old table has no kind or count column.
        old.execSQL("CREATE TABLE Note (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        old.execSQL("INSERT INTO Note (name) VALUES ('fig')");
        old.close();

        CacheFrameWork frameWork = new CacheFrameWork();
        frameWork.init(new CacheConfiguration("old.db", 60000L).addDataCache(new NoteCache()), RuntimeEnvironment.getApplication());
        NoteCache cache = frameWork.getDataCache(NoteCache.class);
        cache.insert(new Note("date", "fruit", 7));
        List<Note> rows = Executors.newSingleThreadExecutor().submit(() -> cache.findSync()).get();
        frameWork.close();

        // The old row comes back first, ahead of the one inserted after the upgrade.
        assertEquals("fig date", names(rows));
        // The added kind column is empty for the old row, while the new row keeps its count of 7.
        assertEquals(null, rows.get(0).kind);
        assertEquals(7, rows.get(1).count);
    }
}
