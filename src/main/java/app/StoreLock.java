package app;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store kept in a file, guarded by a lock file so that the app's processes don't update it at
 * once (and by a lock per file within a process). BaseBundleHost makes one per process; holders
 * read, write and release it between StoreGroup.lock and release.
 */
public abstract class StoreLock<T> {
    private static final Map<String, ReentrantLock> LOCAL_LOCKS = new HashMap<>();

    private final File lockFile;
    private final ReentrantLock localLock;
    private RandomAccessFile lockAccess;
    private FileLock fileLock;
    private T cached;

    protected StoreLock(File lockFile) {
        this.lockFile = lockFile;
        synchronized (LOCAL_LOCKS) {
            ReentrantLock lock = LOCAL_LOCKS.get(lockFile.getAbsolutePath());
            if (lock == null) {
                lock = new ReentrantLock();
                LOCAL_LOCKS.put(lockFile.getAbsolutePath(), lock);
            }
            localLock = lock;
        }
    }

    /**
     * Reads the store from its file; a missing file gives the store's first contents.
     */
    protected abstract T load();

    protected abstract void save(T store);

    public synchronized T get() {
        if (cached == null) {
            cached = load();
        }
        return cached;
    }

    public synchronized void refresh() {
        cached = load();
    }

    void acquire() {
        localLock.lock();
        try {
            lockFile.getParentFile().mkdirs();
            lockAccess = new RandomAccessFile(lockFile, "rw");
            FileChannel channel = lockAccess.getChannel();
            fileLock = channel.lock();
        } catch (IOException e) {
            closeFile();
            localLock.unlock();
            throw new IllegalStateException("can't lock " + lockFile, e);
        }
    }

    /**
     * The store as it is in its file now; call while holding the lock.
     */
    public T read() {
        refresh();
        return get();
    }

    public synchronized void write(T store) {
        save(store);
        cached = store;
    }

    public void release() {
        closeFile();
        if (localLock.isHeldByCurrentThread()) {
            localLock.unlock();
        }
    }

    private void closeFile() {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
            if (lockAccess != null) {
                lockAccess.close();
            }
        } catch (IOException e) {
            // the lock goes with the closed file
        }
        fileLock = null;
        lockAccess = null;
    }
}
