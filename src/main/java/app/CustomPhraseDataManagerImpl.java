/*
 * Custom phrase groups are kept as one table row per phrase, with the group name repeated on each
 * row. Reading rebuilds the groups from those rows. An update replaces the rows of each group it
 * is given inside one transaction, then swaps that group's phrases in the decoder. The inEngine
 * map records what each group currently has in the decoder, and release and later updates rely on
 * it to take phrases out. All public methods are synchronized on the instance, so database writes
 * and inEngine changes never interleave.
 */
package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.depend.main.services.ICustomPhraseCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The custom phrase groups, kept in the database custom_phrase.db and mirrored into the decoder
 * through the callback. CustomPhraseManager creates it.
 */
public class CustomPhraseDataManagerImpl implements ICustomPhraseDataManager {

    private static final String TABLE = "phrase";

    private final SQLiteOpenHelper dbHelper;
    private final ICustomPhraseCallBack callBack;
    /**
     * The phrases put into the decoder, per group, so they can be taken out again.
     */
    private final Map<String, List<CustomPhraseGroupData.Phrase>> inEngine = new LinkedHashMap<>();

    public CustomPhraseDataManagerImpl(Context context, ICustomPhraseCallBack callBack) {
        this.callBack = callBack;
        // The schema is version 1 and onUpgrade is empty, so the table is only ever created on the
        // first open.
        dbHelper = new SQLiteOpenHelper(context, "custom_phrase.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (group_name TEXT, code TEXT, content TEXT, pos INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized List<CustomPhraseGroupData> getCustomPhraseGroupDataList() {
        Map<String, CustomPhraseGroupData> groups = new LinkedHashMap<>();
        // Groups come back in the order their first row appears by rowid. An update deletes and
        // reinserts a group's rows, which moves that group to the end: with A and B stored,
        // updating A yields [B, A].
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE,
                new String[]{"group_name", "code", "content", "pos"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                CustomPhraseGroupData group = groups.get(name);
                if (group == null) {
                    group = new CustomPhraseGroupData();
                    group.mGroupName = name;
                    groups.put(name, group);
                }
                group.mPhrases.add(new CustomPhraseGroupData.Phrase(cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return new ArrayList<>(groups.values());
    }

    @Override
    public synchronized void updataCustomPhrase(List<CustomPhraseGroupData> groups) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (CustomPhraseGroupData group : groups) {
                // Deleting the group's rows first turns the update into a replacement. A group
                // with an empty phrase list keeps no rows, so it drops out of later reads.
                db.delete(TABLE, "group_name = ?", new String[]{group.mGroupName});
                for (CustomPhraseGroupData.Phrase phrase : group.mPhrases) {
                    ContentValues values = new ContentValues();
                    values.put("group_name", group.mGroupName);
                    values.put("code", phrase.mCode);
                    values.put("content", phrase.mContent);
                    values.put("pos", phrase.mPos);
                    db.insert(TABLE, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The decoder is synced only after the transaction commits. If a database step throws, the
        // exception leaves the method before this point and the decoder is untouched.
        for (CustomPhraseGroupData group : groups) {
            removeFromEngine(group.mGroupName);
            List<CustomPhraseGroupData.Phrase> added = new ArrayList<>();
            for (CustomPhraseGroupData.Phrase phrase : group.mPhrases) {
                // Only phrases the callback accepts are recorded, so later removals skip the ones
                // it rejected. With a null callback, each group is recorded with an empty list.
                if (callBack != null && callBack.addToEngine(phrase.mContent.toCharArray(), phrase.mCode.toCharArray(), phrase.mPos)) {
                    added.add(phrase);
                }
            }
            inEngine.put(group.mGroupName, added);
        }
    }

    /**
     * Takes every phrase this manager put into the decoder out again; the database keeps them.
     */
    public synchronized void release() {
        // The keys are copied because removeFromEngine removes entries from inEngine while this
        // loop runs.
        for (String name : new ArrayList<>(inEngine.keySet())) {
            removeFromEngine(name);
        }
    }

    /**
     * Deletes every stored group.
     */
    public synchronized void deleteDBData() {
        // inEngine is left as it is, so phrases already in the decoder stay there until release or
        // an update of the same group.
        dbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    private void removeFromEngine(String groupName) {
        List<CustomPhraseGroupData.Phrase> phrases = inEngine.remove(groupName);
        if (phrases == null || callBack == null) {
            return;
        }
        for (CustomPhraseGroupData.Phrase phrase : phrases) {
            callBack.delFromEngine(phrase.mContent.toCharArray(), phrase.mCode.toCharArray());
        }
    }
}
