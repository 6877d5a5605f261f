/*
 * Base class for typed caches: each operation wraps its arguments in a task bound to the shared
 * disk cache and hands it to the CacheHandler. Async methods return at once, while sync ones wait
 * for the result and turn a failure or timeout into an empty answer such as null, 0 or false. Both
 * paths first try tryQuickCall, and only a task without a quick answer goes to the handler. The
 * handler and disk cache must be set, as CacheFrameWork.init does, before any operation runs.
 */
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

public abstract class DataCache<T extends CacheSupport>
{
  private CacheHandler cacheHandler;
  private DiskCache diskCache;
  /**
   * Last exception from postTaskSync; later successful calls do not clear it, so it may belong to
   * an earlier call.
   */
  protected Throwable mLastThrowable = null;
  
  void setDiskCache(DiskCache diskCache)
  {
    this.diskCache = diskCache;
  }
  
  void setCacheHandler(CacheHandler cacheHandler)
  {
    this.cacheHandler = cacheHandler;
  }
  
  /**
   * The update methods call this so every update carries at least one condition; null or
   * zero-length varargs throw CacheException before any task is built.
   */
  private void checkConditions(String... conditions)
  {
    if ((conditions == null) || (conditions.length == 0)) {
      throw new CacheException("conditions illegal! with empty condition");
    }
  }
  
  /**
   * Posted as a task like any write instead of closing the disk cache directly.
   */
  public void close()
  {
    postTaskAsync(new CloseDiskTask(this.diskCache));
  }
  
  protected void delete(Class<T> rowClass, String... conditions)
  {
    DeleteTask task = new DeleteTask(this.diskCache);
    task.detele(rowClass, conditions);
    postTaskAsync(task);
  }
  
  /**
   * Same as delete but with no conditions passed to the task.
   */
  protected void deleteAll(Class<T> rowClass)
  {
    DeleteTask task = new DeleteTask(this.diskCache);
    task.detele(rowClass);
    postTaskAsync(task);
  }
  
  protected void deleteDatas(Class<T> rowClass, Collection<String[]> conditionsList)
  {
    DeleteAllTask task = new DeleteAllTask(this.diskCache);
    task.detele(rowClass, conditionsList);
    postTaskAsync(task);
  }
  
  protected void find(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener)
  {
    QueryTask<T> task = new QueryTask<>(this.diskCache);
    task.buildFindParms(rowClass, query, listener);
    postTaskAsync(task);
  }
  
  protected void findFirst(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener)
  {
    QueryTask<T> task = new QueryTask<>(this.diskCache);
    task.buildFindFirstParms(rowClass, query, listener);
    postTaskAsync(task);
  }
  
  protected void findLast(Class<T> rowClass, ClusterQuery query, OnCacheDataLoadListener<T> listener)
  {
    QueryTask<T> task = new QueryTask<>(this.diskCache);
    task.buildFindLastParms(rowClass, query, listener);
    postTaskAsync(task);
  }
  
  public void insert(T row)
  {
    InsertTask task = new InsertTask(this.diskCache);
    task.insertData(row);
    postTaskAsync(task);
  }
  
  public void insertAll(List<T> rows)
  {
    InsertTask task = new InsertTask(this.diskCache);
    task.insertDatas(rows);
    postTaskAsync(task);
  }
  
  protected <V> CustomTask<V> obtainCustomTask(CustomRunnable<V> runnable)
  {
    CustomTask<V> task = new CustomTask<>(this.diskCache);
    task.setRunnable(runnable);
    return task;
  }
  
  /**
   * A non-null quick result means the task was answered without the handler, so nothing is posted
   * and that result is dropped here.
   */
  protected <V> void postTaskAsync(CacheTask<V> task)
  {
    if (task.tryQuickCall() == null) {
      this.cacheHandler.postCacheTask(new FutureTask<>(task));
    }
  }
  
  /**
   * Returns null when the wait fails, which is why each sync caller maps null to its own empty
   * value.
   */
  protected <V> V postTaskSync(CacheTask<V> task)
  {
    V result = task.tryQuickCall();
    if (result == null)
    {
      // waiting on the cache thread may block on database access
      if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
        throw new RuntimeException("can not perform a time-consuming operation on ui thread, this case may read database");
      }
      FutureTask<V> future = new FutureTask<>(task);
      this.cacheHandler.postCacheTask(future);
      try
      {
        // Waits at most 25 seconds. A timeout does not cancel the future, so the task may still
        // run after null has been returned.
        return future.get(25L, TimeUnit.SECONDS);
      }
      catch (InterruptedException e)
      {
        this.mLastThrowable = e;
        // Restores the interrupt flag that InterruptedException cleared, so code further up can
        // still see it.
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
      result = null;
    }
    return result;
  }
  
  protected void save(T row)
  {
    SaveTask task = new SaveTask(this.diskCache);
    task.save(row);
    postTaskAsync(task);
  }
  
  protected void saveAll(Collection<T> rows)
  {
    SaveTask task = new SaveTask(this.diskCache);
    task.saveAll(rows);
    postTaskAsync(task);
  }
  
  /**
   * Returns null when no row matches or the wait failed; otherwise the first row of the list.
   */
  protected T syncFindFirst(Class<T> rowClass, ClusterQuery query)
  {
    QueryTask<T> task = new QueryTask<>(this.diskCache);
    task.buildFindFirstParms(rowClass, query, null);
    List<T> rows = postTaskSync(task);
    if (BaseUtils.isNullOrEmpty(rows)) {
      return null;
    }
    return rows.get(0);
  }
  
  protected T syncFindLast(Class<T> rowClass, ClusterQuery query)
  {
    QueryTask<T> task = new QueryTask<>(this.diskCache);
    task.buildFindLastParms(rowClass, query, null);
    List<T> rows = postTaskSync(task);
    if (BaseUtils.isNullOrEmpty(rows)) {
      return null;
    }
    // The last element of the returned list, e.g. index 2 when three rows come back.
    return rows.get(rows.size() - 1);
  }
  
  protected int syncDelete(Class<T> rowClass, String... conditions)
  {
    DeleteTask task = new DeleteTask(this.diskCache);
    task.detele(rowClass, conditions);
    Integer count = postTaskSync(task);
    // A failed or timed-out wait reads as 0 rows deleted.
    if (count == null) {
      return 0;
    }
    return count.intValue();
  }
  
  protected int syncDeleteDatas(Class<T> rowClass, Collection<String[]> conditionsList)
  {
    DeleteAllTask task = new DeleteAllTask(this.diskCache);
    task.detele(rowClass, conditionsList);
    Integer count = postTaskSync(task);
    if (count == null) {
      return 0;
    }
    return count.intValue();
  }
  
  protected List<T> syncFind(Class<T> rowClass, ClusterQuery query)
  {
    QueryTask<T> task = new QueryTask<>(this.diskCache);
    task.buildFindParms(rowClass, query, null);
    return postTaskSync(task);
  }
  
  protected boolean syncSave(T row)
  {
    SaveTask task = new SaveTask(this.diskCache);
    task.save(row);
    Boolean saved = postTaskSync(task);
    // false covers both a save that reported failure and a wait that failed.
    if (saved == null) {
      return false;
    }
    return saved.booleanValue();
  }
  
  protected boolean syncSaveAll(Collection<T> rows)
  {
    SaveTask task = new SaveTask(this.diskCache);
    task.saveAll(rows);
    Boolean saved = postTaskSync(task);
    if (saved == null) {
      return false;
    }
    return saved.booleanValue();
  }
  
  protected int syncUpdate(Class<T> rowClass, ContentValues values, String... conditions)
  {
    checkConditions(conditions);
    UpdateTask task = new UpdateTask(this.diskCache);
    task.update(rowClass, values, conditions);
    Integer count = postTaskSync(task);
    // A null count from a failed wait becomes 0 rows updated.
    if (count == null) {
      return 0;
    }
    return count.intValue();
  }
  
  protected int syncUpdate(T row, String... conditions)
  {
    checkConditions(conditions);
    UpdateTask task = new UpdateTask(this.diskCache);
    task.update(row, conditions);
    Integer count = postTaskSync(task);
    if (count == null) {
      return 0;
    }
    return count.intValue();
  }
  
  protected void update(Class<T> rowClass, ContentValues values, String... conditions)
  {
    checkConditions(conditions);
    UpdateTask task = new UpdateTask(this.diskCache);
    task.update(rowClass, values, conditions);
    postTaskAsync(task);
  }
  
  protected void update(T row, String... conditions)
  {
    checkConditions(conditions);
    UpdateTask task = new UpdateTask(this.diskCache);
    task.update(row, conditions);
    postTaskAsync(task);
  }
}
