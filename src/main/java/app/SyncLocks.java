package app;

/**
 * The lock the nano messages take while creating their shared empty arrays (emptyArray()).
 */
public final class SyncLocks {
    public static final Object lock = new Object();

    private SyncLocks() {
    }
}
