/*
 * Keeps one store lock per process name: refresh passes to every lock, getStore reads a store
 * without acquiring its lock, and lock acquires the named one and returns it.
 */
package app;

import java.util.Map;

/**
 * A StoreGroup over a map of process name to that process's store lock. Made by BundleHost.
 */
public class MapStoreGroup<T> implements StoreGroup<T> {
    private final Map<String, StoreLock<T>> locks;

    public MapStoreGroup(Map<String, StoreLock<T>> locks) {
        this.locks = locks;
    }

    @Override
    public void refresh() {
        for (StoreLock<T> lock : locks.values()) {
            lock.refresh();
        }
    }

    @Override
    public T getStore(String processName) {
        StoreLock<T> lock = locks.get(processName);
        // An unknown process gives null here, whereas lock throws.
        return lock != null ? lock.get() : null;
    }

    @Override
    public StoreLock<T> lock(String processName) {
        StoreLock<T> lock = locks.get(processName);
        if (lock == null) {
            // Fails before acquiring anything, so no lock is held.
            throw new IllegalArgumentException("no store for process " + processName);
        }
        lock.acquire();
        return lock;
    }
}
