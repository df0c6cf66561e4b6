package abl.sync;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the OperationManager's worker threads "Command-N", counting from the given start.
 */
public final class NumberedThreadFactory implements ThreadFactory {
    private final AtomicInteger counter;

    public NumberedThreadFactory(int start) {
        this.counter = new AtomicInteger(start);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Command-" + counter.getAndIncrement());
    }
}
