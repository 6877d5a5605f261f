package com.iflytek.inputmethod.depend.input.biubiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The BiuBiu phrases read from the data file shipped in assets (biubiu/phrases.txt): a line
 * "[name]" starts a tab, a line "* name|code|lockType|shareContent|shareUrl" starts a phrase group
 * in it, other lines are the group's phrases, "#" lines are comments. The remembered tab and the
 * tabs unlocked by a share are kept in the "biubiu" preferences. The IME service creates it; the
 * BiuBiu panel and function key read it.
 */
public class BiuBiuDataManager implements IBiuBiu, IBiuBiuDataManager {

    static final String DATA_FILE = "biubiu/phrases.txt";
    private static final String PREFS = "biubiu";
    private static final String KEY_SELECT_INDEX = "select_index";
    private static final String KEY_UNLOCKED = "unlocked_";

    private final Context context;
    private final SharedPreferences prefs;
    private List<BiuBiuFirstCategory> categories;

    public BiuBiuDataManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getBiuBiuStatus() {
        return 1;
    }

    @Override
    public IBiuBiuDataManager getBiuBiuDataManager() {
        return this;
    }

    /**
     * Reads the data file anew each time (the update bar reloads through it) and hands the
     * categories over, the stored unlocks applied; a file that can't be read gives onError.
     */
    @Override
    public void getAllData(IBiuBiuDataLoadFinish listener) {
        List<BiuBiuFirstCategory> result;
        try {
            result = read();
        } catch (IOException e) {
            listener.onError();
            return;
        }
        categories = result;
        listener.onFinish(result);
    }

    /**
     * The phrases come only with the app, so there is never a newer set: the check ends at once.
     */
    @Override
    public void checkUpdate(IBiuBiuDataLoadFinish listener) {
        listener.onUpdateFinish();
    }

    @Override
    public int getSelectIndex() {
        return prefs.getInt(KEY_SELECT_INDEX, 0);
    }

    @Override
    public void setSelectIndex(int index, BiuBiuFirstCategory category) {
        prefs.edit().putInt(KEY_SELECT_INDEX, index).apply();
    }

    /**
     * Unlocks every group of the tab at index and stores it, so later loads show it unlocked.
     */
    @Override
    public void unLockValue(int index) {
        if (categories == null || index < 0 || index >= categories.size()) {
            return;
        }
        BiuBiuFirstCategory category = categories.get(index);
        for (BiuBiuSecordCategory value : category.getValues()) {
            value.setLocked(false);
        }
        prefs.edit().putBoolean(KEY_UNLOCKED + category.getName(), true).apply();
    }

    private List<BiuBiuFirstCategory> read() throws IOException {
        List<BiuBiuFirstCategory> result = new ArrayList<BiuBiuFirstCategory>();
        BiuBiuFirstCategory first = null;
        BiuBiuSecordCategory second = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    first = new BiuBiuFirstCategory(line.substring(1, line.length() - 1).trim());
                    result.add(first);
                    second = null;
                } else if (line.startsWith("*") && first != null) {
                    String[] parts = line.substring(1).split("\\|", -1);
                    int lockType = parts.length > 2 && !TextUtils.isEmpty(parts[2].trim()) ? Integer.parseInt(parts[2].trim()) : 0;
                    second = new BiuBiuSecordCategory(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "",
                            lockType, parts.length > 3 ? parts[3].trim() : null, parts.length > 4 ? parts[4].trim() : null);
                    if (prefs.getBoolean(KEY_UNLOCKED + first.getName(), false)) {
                        second.setLocked(false);
                    }
                    first.getValues().add(second);
                } else if (second != null) {
                    second.getValues().add(line);
                }
            }
        } finally {
            reader.close();
        }
        return result;
    }
}
