/*
 * Makes threads for a pool, each with a numbered name and the daemon flag given at construction.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the pool's threads "pool-thread-N"; daemon threads when asked. */
public final class ThreadFactoryImpl implements ThreadFactory {
    private final boolean daemon;
    /**
     * The counter starts at 1, so the first thread is pool-thread-1; getAndIncrement gives
     * concurrent callers distinct numbers.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    public ThreadFactoryImpl(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "pool-thread-" + count.getAndIncrement());
        thread.setDaemon(daemon);
        return thread;
    }
}
