package com.iflytek.sdk.dbcache;

import android.content.ContentValues;
import android.os.Looper;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.exception.CacheException;
import com.iflytek.sdk.dbcache.handler.CacheHandler;
import com.iflytek.sdk.dbcache.handler.CacheTask;
import com.iflytek.sdk.dbcache.handler.CloseDiskTask;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.handler.DeleteAllTask;
import com.iflytek.sdk.dbcache.handler.DeleteTask;
import com.iflytek.sdk.dbcache.handler.InsertTask;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.handler.QueryTask;
import com.iflytek.sdk.dbcache.handler.SaveTask;
import com.iflytek.sdk.dbcache.handler.UpdateTask;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Base for typed caches. Each operation builds a task against the shared disk cache and runs it
 * directly or through the handler. setCacheHandler and setDiskCache must be called, by
 * CacheFrameWork.init, before any task gets queued.
 */
public abstract class DataCache<T extends CacheSupport>
{
  private CacheHandler cacheHandler;
  private DiskCache diskCache;
  /**
   * Holds the cause of the last failed sync call. It is never cleared on success, so it can be
   * stale.
   */
  protected Throwable mLastThrowable = null;
  
  void setDiskCache(DiskCache paramDiskCache)
  {
    this.diskCache = paramDiskCache;
  }
  
  void setCacheHandler(CacheHandler paramCacheHandler)
  {
    this.cacheHandler = paramCacheHandler;
  }
  
  /**
   * Every update must carry at least one condition. A null or empty list throws on the caller's
   * thread.
   */
  private void checkConditions(String... paramVarArgs)
  {
    if ((paramVarArgs == null) || (paramVarArgs.length == 0)) {
      throw new CacheException("conditions illegal! with empty condition");
    }
  }
  
  /**
   * Closing is asynchronous, so the disk cache may still be open when this returns.
   */
  public void close()
  {
    postTaskAsync(new CloseDiskTask(this.diskCache));
  }
  
  protected void delete(Class<T> paramClass, String... paramVarArgs)
  {
    DeleteTask localDeleteTask = new DeleteTask(this.diskCache);
    localDeleteTask.detele(paramClass, paramVarArgs);
    postTaskAsync(localDeleteTask);
  }
  
  protected void deleteAll(Class<T> paramClass)
  {
    DeleteTask localDeleteTask = new DeleteTask(this.diskCache);
    localDeleteTask.detele(paramClass);
    postTaskAsync(localDeleteTask);
  }
  
  protected void deleteDatas(Class<T> paramClass, Collection<String[]> paramCollection)
  {
    DeleteAllTask localDeleteAllTask = new DeleteAllTask(this.diskCache);
    localDeleteAllTask.detele(paramClass, paramCollection);
    postTaskAsync(localDeleteAllTask);
  }
  
  protected void find(Class<T> paramClass, ClusterQuery paramClusterQuery, OnCacheDataLoadListener<T> paramOnCacheDataLoadListener)
  {
    QueryTask localQueryTask = new QueryTask(this.diskCache);
    localQueryTask.buildFindParms(paramClass, paramClusterQuery, paramOnCacheDataLoadListener);
    postTaskAsync(localQueryTask);
  }
  
  protected void findFirst(Class<T> paramClass, ClusterQuery paramClusterQuery, OnCacheDataLoadListener<T> paramOnCacheDataLoadListener)
  {
    QueryTask localQueryTask = new QueryTask(this.diskCache);
    localQueryTask.buildFindFirstParms(paramClass, paramClusterQuery, paramOnCacheDataLoadListener);
    postTaskAsync(localQueryTask);
  }
  
  protected void findLast(Class<T> paramClass, ClusterQuery paramClusterQuery, OnCacheDataLoadListener<T> paramOnCacheDataLoadListener)
  {
    QueryTask localQueryTask = new QueryTask(this.diskCache);
    localQueryTask.buildFindLastParms(paramClass, paramClusterQuery, paramOnCacheDataLoadListener);
    postTaskAsync(localQueryTask);
  }
  
  public void insert(T paramT)
  {
    InsertTask localInsertTask = new InsertTask(this.diskCache);
    localInsertTask.insertData(paramT);
    postTaskAsync(localInsertTask);
  }
  
  public void insertAll(List<T> paramList)
  {
    InsertTask localInsertTask = new InsertTask(this.diskCache);
    localInsertTask.insertDatas(paramList);
    postTaskAsync(localInsertTask);
  }
  
  protected <V> CustomTask<V> obtainCustomTask(CustomRunnable<V> paramCustomRunnable)
  {
    CustomTask<V> localCustomTask = new CustomTask<>(this.diskCache);
    localCustomTask.setRunnable(paramCustomRunnable);
    return localCustomTask;
  }
  
  /**
   * A non-null tryQuickCall result means the task is already done. It is not queued, and its
   * result is dropped.
   */
  protected <V> void postTaskAsync(CacheTask<V> paramCacheTask)
  {
    if (paramCacheTask.tryQuickCall() == null) {
      this.cacheHandler.postCacheTask(new FutureTask(paramCacheTask));
    }
  }
  
  /**
   * Returns null on interruption, execution failure or timeout, with the cause stored in
   * mLastThrowable. Most callers below turn null into 0, false or null.
   */
  protected <V> V postTaskSync(CacheTask<V> paramCacheTask)
  {
    Object localObject1 = paramCacheTask.tryQuickCall();
    if (localObject1 == null)
    {
      // waiting on the cache thread may block on database access
      if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
        throw new RuntimeException("can not perform a time-consuming operation on ui thread, this case may read database");
      }
      FutureTask localFutureTask = new FutureTask<>(paramCacheTask);
      this.cacheHandler.postCacheTask(localFutureTask);
      try
      {
        // Waits at most 25 seconds. On timeout the task is not cancelled and may still run later.
        return (V)localFutureTask.get(25L, TimeUnit.SECONDS);
      }
      catch (InterruptedException e)
      {
        this.mLastThrowable = e;
        Thread.currentThread().interrupt();
      }
      catch (ExecutionException e)
      {
        this.mLastThrowable = e;
      }
      catch (TimeoutException e)
      {
        this.mLastThrowable = e;
        Logging.e("DataCache", "sync timeout:" + e.toString());
      }
      // All three failure paths end here with a null result.
      localObject1 = null;
    }
    return (V)localObject1;
  }
  
  protected void save(T paramT)
  {
    SaveTask localSaveTask = new SaveTask(this.diskCache);
    localSaveTask.save(paramT);
    postTaskAsync(localSaveTask);
  }
  
  protected void saveAll(Collection<T> paramCollection)
  {
    SaveTask localSaveTask = new SaveTask(this.diskCache);
    localSaveTask.saveAll(paramCollection);
    postTaskAsync(localSaveTask);
  }
  
  protected T syncFindFirst(Class<T> paramClass, ClusterQuery paramClusterQuery)
  {
    QueryTask localQueryTask = new QueryTask(this.diskCache);
    localQueryTask.buildFindFirstParms(paramClass, paramClusterQuery, null);
    // No match, a null result and a failed call all give null.
    List localList = (List)postTaskSync(localQueryTask);
    if (BaseUtils.isNullOrEmpty(localList)) {
      return null;
    }
    return (T)localList.get(0);
  }
  
  protected T syncFindLast(Class<T> paramClass, ClusterQuery paramClusterQuery)
  {
    QueryTask localQueryTask = new QueryTask(this.diskCache);
    localQueryTask.buildFindLastParms(paramClass, paramClusterQuery, null);
    List localList = (List)postTaskSync(localQueryTask);
    if (BaseUtils.isNullOrEmpty(localList)) {
      return null;
    }
    // Takes the last element of whatever list the query returned.
    return (T)localList.get(localList.size() - 1);
  }
  
  protected int syncDelete(Class<T> paramClass, String... paramVarArgs)
  {
    DeleteTask localDeleteTask = new DeleteTask(this.diskCache);
    localDeleteTask.detele(paramClass, paramVarArgs);
    Integer localInteger = (Integer)postTaskSync(localDeleteTask);
    // A failure or timeout is reported as zero rows deleted.
    if (localInteger == null) {
      return 0;
    }
    return localInteger.intValue();
  }
  
  protected int syncDeleteDatas(Class<T> paramClass, Collection<String[]> paramCollection)
  {
    DeleteAllTask localDeleteAllTask = new DeleteAllTask(this.diskCache);
    localDeleteAllTask.detele(paramClass, paramCollection);
    Integer localInteger = (Integer)postTaskSync(localDeleteAllTask);
    if (localInteger == null) {
      return 0;
    }
    return localInteger.intValue();
  }
  
  protected List<T> syncFind(Class<T> paramClass, ClusterQuery paramClusterQuery)
  {
    Object localObject = new QueryTask(this.diskCache);
    ((QueryTask)localObject).buildFindParms(paramClass, paramClusterQuery, null);
    // Unlike the other sync helpers, this returns null on failure instead of an empty list.
    return (List)postTaskSync((CacheTask)localObject);
  }
  
  protected boolean syncSave(T paramT)
  {
    SaveTask localSaveTask = new SaveTask(this.diskCache);
    localSaveTask.save(paramT);
    Boolean localBoolean = (Boolean)postTaskSync(localSaveTask);
    // false means either "not saved" or "the call failed". mLastThrowable tells them apart only if
    // a failure happened.
    if (localBoolean == null) {
      return false;
    }
    return localBoolean.booleanValue();
  }
  
  protected boolean syncSaveAll(Collection<T> paramCollection)
  {
    SaveTask localSaveTask = new SaveTask(this.diskCache);
    localSaveTask.saveAll(paramCollection);
    Boolean localBoolean = (Boolean)postTaskSync(localSaveTask);
    if (localBoolean == null) {
      return false;
    }
    return localBoolean.booleanValue();
  }
  
  protected int syncUpdate(Class<T> paramClass, ContentValues paramContentValues, String... paramVarArgs)
  {
    // Conditions are checked before any task is built, so an empty list never reaches the handler.
    checkConditions(paramVarArgs);
    UpdateTask localUpdateTask = new UpdateTask(this.diskCache);
    localUpdateTask.update(paramClass, paramContentValues, paramVarArgs);
    Integer localInteger = (Integer)postTaskSync(localUpdateTask);
    if (localInteger == null) {
      return 0;
    }
    return localInteger.intValue();
  }
  
  protected int syncUpdate(T paramT, String... paramVarArgs)
  {
    checkConditions(paramVarArgs);
    UpdateTask localUpdateTask = new UpdateTask(this.diskCache);
    localUpdateTask.update(paramT, paramVarArgs);
    Integer localInteger = (Integer)postTaskSync(localUpdateTask);
    if (localInteger == null) {
      return 0;
    }
    return localInteger.intValue();
  }
  
  protected void update(Class<T> paramClass, ContentValues paramContentValues, String... paramVarArgs)
  {
    // The async update checks conditions up front too. delete does not check them.
    checkConditions(paramVarArgs);
    UpdateTask localUpdateTask = new UpdateTask(this.diskCache);
    localUpdateTask.update(paramClass, paramContentValues, paramVarArgs);
    postTaskAsync(localUpdateTask);
  }
  
  protected void update(T paramT, String... paramVarArgs)
  {
    checkConditions(paramVarArgs);
    UpdateTask localUpdateTask = new UpdateTask(this.diskCache);
    localUpdateTask.update(paramT, paramVarArgs);
    postTaskAsync(localUpdateTask);
  }
}
