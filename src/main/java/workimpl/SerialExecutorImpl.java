package workimpl;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A copy of WorkManager's serial executor (SerialExecutorImpl, whose lock and scheduleNext() are
 * package-private there): runs the given tasks one after another on the backing executor. lock
 * guards the queue; scheduleNext() hands the next task to the backing executor.
 */
public final class SerialExecutorImpl implements Executor {
    public final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor backing;
    private Runnable active;

    public SerialExecutorImpl(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(() -> {
                try {
                    command.run();
                } finally {
                    synchronized (lock) {
                        scheduleNext();
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /** Called with lock held: starts the next queued task, if any. */
    public void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
