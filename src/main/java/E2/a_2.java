package E2;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import app.dialog.listener.DispatchRunnable;

/**
 * Stands in for Firebase's CustomThreadFactory (package-private in the library): named threads
 * that take priority c and StrictMode policy d before running their task (DispatchRunnable case 3).
 */
public final class a_2 implements ThreadFactory {
    private static final ThreadFactory DEFAULT = java.util.concurrent.Executors.defaultThreadFactory();
    private final AtomicLong count = new AtomicLong();
    public final String b;
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.b = namePrefix;
        this.c = priority;
        this.d = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT.newThread(new DispatchRunnable(3, this, runnable));
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", b, count.getAndIncrement()));
        return thread;
    }
}
