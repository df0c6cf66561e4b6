package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.executor.RunnableTask;

/**
 * WorkManager's serial task executor (SerialExecutorImpl) under the obfuscated name the code
 * casts to: runs the tasks handed to it one after another on the backing executor. d0 is the lock,
 * a() starts the next task.
 */
public final class p_2 implements Executor {
    public final Executor backing;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Object d0 = new Object();
    public Runnable active;

    public p_2(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (d0) {
            tasks.add(new RunnableTask(19, this, command));
            if (active == null) a();
        }
    }

    /** Starts the next queued task; called under d0. */
    public void a() {
        Runnable next = tasks.poll();
        active = next;
        if (next != null) backing.execute(next);
    }
}
