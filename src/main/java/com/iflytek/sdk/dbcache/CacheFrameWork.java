/*
 * Sets up and guards a shared database-backed cache. init builds one SQLite disk cache, the save,
 * close and scan tasks around it, and a CacheHandler that saves on the configured interval, then
 * hands the handler and disk cache to each DataCache in the configuration. Every method takes the
 * same lock; getDataCache throws before init, while close and saveToDisk do nothing then.
 */
package com.iflytek.sdk.dbcache;

import android.content.Context;

import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.db.SqliteDbCache;
import com.iflytek.sdk.dbcache.db.dbstruct.impl.DbStructScanTask;
import com.iflytek.sdk.dbcache.exception.CacheException;
import com.iflytek.sdk.dbcache.handler.CacheHandler;
import com.iflytek.sdk.dbcache.handler.CloseDiskTask;
import com.iflytek.sdk.dbcache.handler.SaveDiskTask;

public class CacheFrameWork
{
  private boolean inited;
  /**
   * Zero-length array used only as the monitor for every method here.
   */
  private byte[] lock = new byte[0];
  public CacheConfiguration mCacheConfiguration;
  public CacheHandler mCacheHandler;
  
  /**
   * Before init this does nothing; after it, a save is requested before the handler is closed.
   */
  public void close()
  {
    synchronized (this.lock)
    {
      if (this.inited)
      {
        this.mCacheHandler.saveToDisk();
        this.mCacheHandler.close();
      }
      return;
    }
  }
  
  /**
   * Throws CacheException until init has run with a non-null configuration; after that the
   * configuration looks the cache up by class.
   */
  public <D extends DataCache<? extends CacheSupport>> D getDataCache(Class<D> cacheClass)
  {
    synchronized (this.lock)
    {
      if (!this.inited)
      {
        throw new CacheException("cache framework not inited!");
      }
      return this.mCacheConfiguration.getDataCache(cacheClass);
    }
  }
  
  public void init(CacheConfiguration configuration, Context context)
  {
    synchronized (this.lock)
    {
      // A second call, or a call with a null configuration, changes nothing, so the first non-null
      // configuration stays in effect.
      if ((!this.inited) && (configuration != null))
      {
        SqliteDbCache diskCache = new SqliteDbCache(context, configuration);
        SaveDiskTask saveTask = new SaveDiskTask(diskCache);
        CloseDiskTask closeTask = new CloseDiskTask(diskCache);
        DbStructScanTask scanTask = new DbStructScanTask(context, diskCache, configuration);
        CacheHandler cacheHandler = new CacheHandler(configuration.getSaveDbInterval(), saveTask, closeTask, scanTask);
        // every registered cache shares the same handler and disk cache
        for (DataCache dataCache : configuration.getDataCaches().values())
        {
          dataCache.setCacheHandler(cacheHandler);
          dataCache.setDiskCache(diskCache);
        }
        this.mCacheHandler = cacheHandler;
        this.mCacheConfiguration = configuration;
        this.inited = true;
      }
      return;
    }
  }
  
  public boolean isInited()
  {
    synchronized (this.lock)
    {
      return this.inited;
    }
  }
  
  public void saveToDisk()
  {
    synchronized (this.lock)
    {
      if (this.inited) {
        this.mCacheHandler.saveToDisk();
      }
      return;
    }
  }
}
