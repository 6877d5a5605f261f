/*
 * Keeps static registries shared by every caller: the opened stores, the registered defaults per
 * alias and the key listeners per alias. init must run before any setter, since setters and
 * removeConfig need an opened store. Typed getters read the stored value first and then the
 * registered default. Each setter first works out whether the value it reads will change, then
 * writes with apply and tells only the listeners registered for that key. removeConfig instead
 * calls onConfigRemove when a stored value is dropped.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The config stores by alias ("url_blc", "runconfig", "setting", "assist_setting",
 * "apm_config"): each alias is a SharedPreferences file, and a read of a key never stored answers
 * the default registered for it (or null / false / 0). BlcConfig, Settings, RunConfig,
 * AssistSettings and UrlAddresses read and write through it; ImeConfigInitializer opens the stores.
 */
public final class ImeInitializer {
    /**
     * Filled only by init and never emptied here, so a second init replaces aliases it names and
     * keeps the others.
     */
    private static final Map<String, SharedPreferences> sStores = new ConcurrentHashMap<>();
    /**
     * Emptied at the start of each init, so the handler must register all defaults again.
     */
    private static final Map<String, Map<String, Object>> sDefaults = new ConcurrentHashMap<>();
    /**
     * Not cleared by init, so listeners stay registered across repeated inits.
     */
    private static final Map<String, List<KeyListener>> sListeners = new ConcurrentHashMap<>();

    private ImeInitializer() {
    }

    /**
     * Opens each store (alias to file name, ".xml" optional), then lets the handler register the
     * defaults, import its config file and compact the data.
     */
    public static void init(Context context, Map<String, String> storeFiles, ConfigDataHandler handler) {
        // Clearing first drops defaults from an earlier init before the handler registers the
        // current ones.
        sDefaults.clear();
        for (Map.Entry<String, String> entry : storeFiles.entrySet()) {
            String name = entry.getValue();
            // getSharedPreferences takes the file name without its extension, so "setting.xml" and
            // "setting" open the same store.
            if (name.endsWith(".xml")) {
                name = name.substring(0, name.length() - 4);
            }
            sStores.put(entry.getKey(), context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
        // The three handler steps run in this order, so defaults are already registered when the
        // importer and the compactor are handed over.
        handler.doDataInitDefault(ImeInitializer::addDefaults);
        handler.doDataImport(new ConfigDataImporter());
        handler.doDataCompact(new ConfigDataCompact());
    }

    /**
     * Merges into any defaults already held for the alias: a later value for the same key replaces
     * the earlier one, and entries with a null key or value are skipped.
     */
    static void addDefaults(String alias, Map<String, Object> defaults) {
        Map<String, Object> map = sDefaults.get(alias);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            sDefaults.put(alias, map);
        }
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Calls the listener with the changed key whenever one of {@code keys} of the store changes
     * through this class.
     */
    public static void registerListener(String alias, List<String> keys, OnOutConfigListener listener) {
        // The list is made the first time an alias gets a listener. Registering the same listener
        // twice makes it get called twice.
        List<KeyListener> list = sListeners.get(alias);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            sListeners.put(alias, list);
        }
        list.add(new KeyListener(keys, listener));
    }

    /**
     * The int stored under the key, else its default, else null. A key that holds a string (an
     * imported or server string value) has no int.
     */
    public static Integer getConfig(String alias, String key) {
        SharedPreferences prefs = sStores.get(alias);
        // A stored value wins over the default even when the two are equal. getInt throws
        // ClassCastException when the key holds another type, so a stored "5" string answers null
        // without the default being read.
        if (prefs != null && prefs.contains(key)) {
            try {
                return prefs.getInt(key, 0);
            } catch (ClassCastException e) {
                return null;
            }
        }
        Object def = getDefault(alias, key);
        // Any Number default is narrowed to an int, so a Long default of 3 reads 3, while a String
        // default "3" reads null.
        return def instanceof Number ? Integer.valueOf(((Number) def).intValue()) : null;
    }

    public static int getInt(String alias, String key) {
        Integer value = getConfig(alias, key);
        // A missing or non-int value reads 0.
        return value != null ? value : 0;
    }

    public static void setConfig(String alias, String key, int value) {
        SharedPreferences prefs = store(alias);
        // Compared before the write, because once applied the store holds the new value and the
        // comparison would always find them equal.
        boolean changed = isChange(alias, prefs, key, value);
        // apply updates the in-memory store at once and writes the file in the background, so a
        // read right after sees the new value.
        prefs.edit().putInt(key, value).apply();
        notifyChange(alias, key, changed);
    }

    public static String getConfigString(String alias, String key) {
        SharedPreferences prefs = sStores.get(alias);
        if (prefs != null && prefs.contains(key)) {
            return prefs.getString(key, null);
        }
        Object def = getDefault(alias, key);
        return def instanceof String ? (String) def : null;
    }

    public static void setConfigString(String alias, String key, String value) {
        SharedPreferences prefs = store(alias);
        boolean changed = isChange(alias, prefs, key, value);
        prefs.edit().putString(key, value).apply();
        notifyChange(alias, key, changed);
    }

    /**
     * Each entry is written and notified on its own, so a listener can be called once for each
     * changed key.
     */
    public static void setConfigStrings(String alias, Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            setConfigString(alias, entry.getKey(), entry.getValue());
        }
    }

    public static boolean getBoolean(String alias, String key) {
        return getBoolean(alias, key, false);
    }

    /**
     * The stored value, else the registered default, else {@code defValue}.
     */
    public static boolean getBoolean(String alias, String key, boolean defValue) {
        SharedPreferences prefs = sStores.get(alias);
        if (prefs != null && prefs.contains(key)) {
            return prefs.getBoolean(key, defValue);
        }
        Object def = getDefault(alias, key);
        // Only a Boolean default counts; for example, an Integer default of 1 falls through to
        // defValue.
        return def instanceof Boolean ? (Boolean) def : defValue;
    }

    public static void setBoolean(String alias, String key, boolean value) {
        SharedPreferences prefs = store(alias);
        boolean changed = isChange(alias, prefs, key, value);
        prefs.edit().putBoolean(key, value).apply();
        notifyChange(alias, key, changed);
    }

    public static long getLong(String alias, String key) {
        SharedPreferences prefs = sStores.get(alias);
        if (prefs != null && prefs.contains(key)) {
            return prefs.getLong(key, 0L);
        }
        Object def = getDefault(alias, key);
        // Any Number default is widened or narrowed to a long, and a non-number default reads 0.
        return def instanceof Number ? ((Number) def).longValue() : 0L;
    }

    public static void setLong(String alias, String key, long value) {
        SharedPreferences prefs = store(alias);
        boolean changed = isChange(alias, prefs, key, value);
        prefs.edit().putLong(key, value).apply();
        notifyChange(alias, key, changed);
    }

    public static float getFloat(String alias, String key) {
        SharedPreferences prefs = sStores.get(alias);
        if (prefs != null && prefs.contains(key)) {
            return prefs.getFloat(key, 0f);
        }
        Object def = getDefault(alias, key);
        return def instanceof Number ? ((Number) def).floatValue() : 0f;
    }

    public static void setFloat(String alias, String key, float value) {
        SharedPreferences prefs = store(alias);
        boolean changed = isChange(alias, prefs, key, value);
        prefs.edit().putFloat(key, value).apply();
        notifyChange(alias, key, changed);
    }

    /**
     * Removes the stored value, so the key reads its default again.
     */
    public static void removeConfig(String alias, String key) {
        SharedPreferences prefs = store(alias);
        // Nothing happens when the key has no stored value. Otherwise the listeners for the key
        // are told even when the default equals the removed value.
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
            List<KeyListener> list = sListeners.get(alias);
            if (list != null) {
                for (KeyListener keyListener : list) {
                    if (keyListener.keys.contains(key)) {
                        keyListener.listener.onConfigRemove(alias, Collections.singletonList(key));
                    }
                }
            }
        }
    }

    private static Object getDefault(String alias, String key) {
        Map<String, Object> map = sDefaults.get(alias);
        // ConcurrentHashMap.get throws on a null key, so a null key answers no default instead.
        return map != null && key != null ? map.get(key) : null;
    }

    /**
     * Whether writing {@code value} changes what the key reads: its stored value, else its default.
     */
    private static boolean isChange(String alias, SharedPreferences prefs, String key, Object value) {
        // getAll returns the stored value boxed in its own type, and Objects.equals also compares
        // types. For example, setLong(alias, k, 5L) on a key that has only an Integer default of 5
        // counts as a change. A key with neither a stored value nor a default always counts as
        // changed, because its old value is null.
        Object old = prefs.contains(key) ? prefs.getAll().get(key) : getDefault(alias, key);
        return !Objects.equals(old, value);
    }

    private static SharedPreferences store(String alias) {
        SharedPreferences prefs = sStores.get(alias);
        if (prefs == null) {
            // Unlike the getters, which fall back to defaults, writes need an opened store.
            throw new IllegalStateException("config store not opened: " + alias);
        }
        return prefs;
    }

    private static void notifyChange(String alias, String key, boolean changed) {
        List<KeyListener> list = sListeners.get(alias);
        // A write that leaves the value unchanged notifies nobody; for example, setBoolean(alias,
        // k, false) when false is already stored.
        if (!changed || list == null) {
            return;
        }
        for (KeyListener keyListener : list) {
            if (keyListener.keys.contains(key)) {
                // Each listener gets only the key that changed, as a one-element list, even when
                // it watches several keys.
                keyListener.listener.onConfigChange(alias, Collections.singletonList(key));
            }
        }
    }

    private static final class KeyListener {
        final List<String> keys;
        final OnOutConfigListener listener;

        KeyListener(List<String> keys, OnOutConfigListener listener) {
            // The key list is copied, so later changes to the caller's list do not change which
            // keys trigger this listener.
            this.keys = new ArrayList<>(keys);
            this.listener = listener;
        }
    }
}
