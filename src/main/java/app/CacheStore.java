package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

/**
 * The privacy contents, by save type, in the app's cache database (table CacheEntry). Used by
 * PrivacyCacheImpl, which encrypts before insertCache and decrypts what the loads return.
 */
public class CacheStore extends DataCache<CacheEntry> {

    private static final String SAVE_TYPE_CONDITION = "saveType = ?";

    /**
     * The entries go to the listener on the cache thread, oldest first.
     */
    public void loadCacheAsync(int saveType, OnCacheDataLoadListener<CacheEntry> listener) {
        find(CacheEntry.class, ClusterQuery.where(SAVE_TYPE_CONDITION, String.valueOf(saveType)), listener);
    }

    /**
     * Oldest first; null when the load failed. Must not be called on the main thread.
     */
    public List<CacheEntry> loadCache(int saveType) {
        return syncFind(CacheEntry.class, ClusterQuery.where(SAVE_TYPE_CONDITION, String.valueOf(saveType)));
    }

    public void clearCache(int saveType) {
        delete(CacheEntry.class, SAVE_TYPE_CONDITION, String.valueOf(saveType));
    }

    /**
     * With clear, the save type's earlier entries are deleted before this one is stored.
     */
    public void insertCache(int saveType, byte[] content, boolean clear, long timestamp) {
        if (clear) {
            clearCache(saveType);
        }
        insert(new CacheEntry(saveType, content, timestamp));
    }
}
