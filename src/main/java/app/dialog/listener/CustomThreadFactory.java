package app.dialog.listener;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for Firebase's CustomThreadFactory (package-private in the library): named threads
 * that take the priority and StrictMode policy before running their task (DispatchRunnable case 3).
 */
public final class CustomThreadFactory implements ThreadFactory {
    private static final ThreadFactory DEFAULT = java.util.concurrent.Executors.defaultThreadFactory();
    private final AtomicLong threadCount = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public CustomThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT.newThread(new DispatchRunnable(3, this, runnable));
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCount.getAndIncrement()));
        return thread;
    }
}
