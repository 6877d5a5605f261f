/*
 * Wraps each task so that its worker thread first sets its process thread priority from the
 * Priority and then runs it. execute uses one shared cached pool. executeSerial uses a
 * single-thread executor per queue name, created on first use and kept afterwards, so tasks with
 * the same name run one after another.
 */
package com.iflytek.sdk.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's background work: {@link #execute} on a shared pool, {@link #executeSerial} one
 * task after another on the named serial queue (such as "skin"), each at its {@link Priority}.
 */
public final class AsyncExecutor {

    private static final String DEFAULT_SERIAL = "default";
    /**
     * Daemon threads, so idle pool workers do not hold the process open.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AsyncExecutor");
        t.setDaemon(true);
        return t;
    });
    /**
     * Guarded by its own lock; a queue, once created, is never removed.
     */
    private static final Map<String, ExecutorService> SERIALS = new HashMap<>();

    private AsyncExecutor() {
    }

    public static void execute(Runnable task) {
        execute(task, Priority.NORMAL);
    }

    public static void execute(Runnable task, Priority priority) {
        POOL.execute(withPriority(task, priority));
    }

    public static void executeSerial(Runnable task) {
        executeSerial(task, DEFAULT_SERIAL, Priority.NORMAL);
    }

    public static void executeSerial(Runnable task, String name) {
        executeSerial(task, name, Priority.NORMAL);
    }

    public static void executeSerial(Runnable task, String name, Priority priority) {
        ExecutorService serial;
        synchronized (SERIALS) {
            serial = SERIALS.get(name);
            if (serial == null) {
                serial = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "AsyncExecutor-" + name);
                    t.setDaemon(true);
                    return t;
                });
                SERIALS.put(name, serial);
            }
        }
        serial.execute(withPriority(task, priority));
    }

    private static Runnable withPriority(Runnable task, Priority priority) {
        return () -> {
            // The priority is set on every run because pool threads are reused and would otherwise
            // keep an earlier task's priority.
            android.os.Process.setThreadPriority(priority.threadPriority);
            task.run();
        };
    }
}
