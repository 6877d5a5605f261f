package com.iflytek.sdk.dbcache.handler;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.dbcache.db.dbstruct.impl.DbStructScanTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cache thread of one CacheFrameWork: runs the table scan first, then the DataCaches' tasks
 * in order, and commits their writes once the save interval has passed after a task (or at once
 * on saveToDisk).
 */
public class CacheHandler {

    private static final String TAG = "CacheHandler";

    private final HandlerThread mThread;
    private final Handler mHandler;
    private final long mSaveDbInterval;
    private final AtomicBoolean mSavePending = new AtomicBoolean();
    private final Runnable mSaveRunnable;
    private final Runnable mCloseRunnable;

    public CacheHandler(long saveDbInterval, SaveDiskTask saveDiskTask, CloseDiskTask closeDiskTask, DbStructScanTask dbStructScanTask) {
        this.mSaveDbInterval = saveDbInterval;
        this.mThread = new HandlerThread("dbcache");
        this.mThread.start();
        this.mHandler = new Handler(mThread.getLooper());
        this.mSaveRunnable = () -> {
            mSavePending.set(false);
            runTask(saveDiskTask);
        };
        this.mCloseRunnable = () -> runTask(closeDiskTask);
        mHandler.post(() -> runTask(dbStructScanTask));
    }

    private static void runTask(CacheTask<?> task) {
        try {
            task.call();
        } catch (Exception e) {
            Logging.e(TAG, "cache task failed: " + task.getClass().getSimpleName(), e);
        }
    }

    /**
     * Runs the task on the cache thread. A failure is logged here and kept in the FutureTask for
     * a caller that waits on it.
     */
    public void postCacheTask(final FutureTask<?> futureTask) {
        mHandler.post(() -> {
            futureTask.run();
            try {
                futureTask.get();
            } catch (InterruptedException | ExecutionException e) {
                Logging.e(TAG, "cache task failed", e.getCause());
            }
        });
        if (mSavePending.compareAndSet(false, true)) {
            mHandler.postDelayed(mSaveRunnable, mSaveDbInterval);
        }
    }

    /**
     * Commits after the tasks already posted, without waiting for the interval.
     */
    public void saveToDisk() {
        mHandler.removeCallbacks(mSaveRunnable);
        mHandler.post(mSaveRunnable);
    }

    /**
     * Closes the database after the tasks already posted, then ends the cache thread.
     */
    public void close() {
        mHandler.removeCallbacks(mSaveRunnable);
        mHandler.post(mCloseRunnable);
        mThread.quitSafely();
    }
}
