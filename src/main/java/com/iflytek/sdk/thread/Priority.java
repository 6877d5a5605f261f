/*
 * Maps each level to an android.os.Process thread priority, where lower numbers are more
 * favorable; HIGH is one step more favorable than NORMAL's background level.
 */
package com.iflytek.sdk.thread;

/** The thread priority an {@link AsyncExecutor} task runs at. */
public enum Priority {
    IMMEDIATE(android.os.Process.THREAD_PRIORITY_DEFAULT),
    HIGH(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE),
    NORMAL(android.os.Process.THREAD_PRIORITY_BACKGROUND),
    LOW(android.os.Process.THREAD_PRIORITY_LOWEST);

    final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
