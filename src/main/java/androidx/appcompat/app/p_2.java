package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * WorkManager's serial executor under the name the code casts to: runs the given tasks one after
 * another on the backing executor. d0 guards the queue; a() hands the next task to the backing
 * executor.
 */
public final class p_2 implements Executor {
    public final Object d0 = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor backing;
    private Runnable active;

    public p_2(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (d0) {
            tasks.add(() -> {
                try {
                    command.run();
                } finally {
                    synchronized (d0) {
                        a();
                    }
                }
            });
            if (active == null) {
                a();
            }
        }
    }

    /** Called with d0 held: starts the next queued task, if any. */
    public void a() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
