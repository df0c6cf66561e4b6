package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.executor.RunnableTask;

/**
 * Runs submitted tasks one at a time, in order, on the backing executor (Guava's
 * SequentialExecutor). state: 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING.
 */
public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor executor;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
    public final RunnableTask worker = new RunnableTask(this);

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (state == 4 || state == 3) return;
            state = 3;
        }
        executor.execute(worker);
    }
}
