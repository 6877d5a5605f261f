package app;

/**
 * Stores kept one per process, each behind its own lock (BundleHost's bundle-info stores, which
 * BundleInstaller reads and updates).
 */
public interface StoreGroup<T> {

    /**
     * Reads every store again from its file.
     */
    void refresh();

    /**
     * The store of the process as last read, or null for a process the group doesn't hold.
     */
    T getStore(String processName);

    /**
     * Takes the lock of the process's store; the caller releases it.
     */
    StoreLock<T> lock(String processName);
}
