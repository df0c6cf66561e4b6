package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.executor.RunnableTask;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs tasks on a dispatcher with at most `parallelism` workers (kotlinx's LimitedDispatcher):
 * each worker drains the queue and hands itself back to the dispatcher after 16 tasks.
 */
public final class TaskQueue {
    public static final AtomicIntegerFieldUpdater<TaskQueue> runningWorkers = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "workers");
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Object lock = new Object();
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public volatile int workers;

    public TaskQueue(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    public void execute(Runnable task) {
        queue.add(task);
        synchronized (lock) {
            if (workers >= parallelism) return;
            runningWorkers.incrementAndGet(this);
        }
        Runnable first = nextTask();
        if (first == null) {
            // Another worker took the task; nextTask has already stopped counting this one.
            return;
        }
        QueueState.dispatch(dispatcher, this, new RunnableTask(21, first, this));
    }

    /** The next queued task; when none is left the worker ends and is no longer counted. */
    public Runnable nextTask() {
        Runnable next = queue.poll();
        if (next == null) {
            synchronized (lock) {
                next = queue.poll();
                if (next == null) runningWorkers.decrementAndGet(this);
            }
        }
        return next;
    }
}
