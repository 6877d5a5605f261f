package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * The app's typed caches (PluginDataCache, CacheStore), all in one database on one cache thread.
 * The first factory of an application starts its CacheFrameWork; used by PluginProcessor.
 */
public class DataCacheFactory {

    private static final String DB_NAME = "ime_data_cache.db";
    /**
     * Writes are committed at most this long (ms) after they are made, or when a cache closes.
     */
    private static final long SAVE_DB_INTERVAL = 5000L;

    private static CacheFrameWork sFrameWork;
    private static Context sAppContext;

    private final CacheFrameWork mFrameWork;

    /**
     * A factory for another application than the last one (a new one under test) closes the
     * last one's framework and starts its own.
     */
    public DataCacheFactory(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (DataCacheFactory.class) {
            if (sFrameWork == null || sAppContext != appContext) {
                if (sFrameWork != null) {
                    sFrameWork.close();
                }
                CacheConfiguration configuration = new CacheConfiguration(DB_NAME, SAVE_DB_INTERVAL)
                        .addDataCache(new PluginDataCache())
                        .addDataCache(new CacheStore());
                sFrameWork = new CacheFrameWork();
                sFrameWork.init(configuration, appContext);
                sAppContext = appContext;
            }
            mFrameWork = sFrameWork;
        }
    }

    public <D extends DataCache<? extends CacheSupport>> D getDataCache(Class<D> cacheClass) {
        return mFrameWork.getDataCache(cacheClass);
    }
}
