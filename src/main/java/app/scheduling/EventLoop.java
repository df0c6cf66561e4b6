/*
 * Base for an event loop dispatcher that keeps a use count and a lazily created FIFO task queue.
 * Subclasses supply the thread, the next time and shutdown.
 */
package app.scheduling;

public abstract class EventLoop extends BaseDispatcher {
    public static final int BASE_SHIFT = 0;

    public boolean unconfined;
    public long useCount;
    public I6.i queue;

    @Override
    public final BaseDispatcher limitedParallelism(int parallelism) {
        l7.b_2.a(1);
        return this;
    }

    public final void decrementUseCount(boolean upperHalf) {
        // Upper-half uses count in steps of 2^32 and lower ones in steps of 1, so both fit in one
        // long: one upper use and two lower uses give 4294967298. Shutdown happens only once the
        // count is zero or below and unconfined has been set.
        useCount -= upperHalf ? 4294967296L : 1L;
        if (useCount > 0 || !unconfined) {
            return;
        }
        shutdown();
    }

    public final void enqueue(NumberedThreadFactory task) {
        I6.i queue = this.queue;
        if (queue == null) {
            // The queue is created on the first enqueue, so processNextEvent returns false until
            // then.
            queue = new I6.i();
            this.queue = queue;
        }
        queue.addLast(task);
    }

    public abstract Thread getThread();

    public final void incrementUseCount(boolean upperHalf) {
        useCount += upperHalf ? 4294967296L : 1L;
        if (upperHalf) {
            return;
        }
        // Only lower-half increments set unconfined, and nothing in this class clears it again.
        unconfined = true;
    }

    public abstract long getNextTime();

    public final boolean processNextEvent() {
        I6.i queue = this.queue;
        if (queue == null) {
            return false;
        }
        // enqueue adds at the back and this takes from the front, so tasks run in arrival order,
        // one per call.
        NumberedThreadFactory task = queue.isEmpty() ? null : (NumberedThreadFactory) queue.removeFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract void shutdown();

    public void scheduleResumeAfterDelay(long time, TimedTask timedTask) {
        // Delegates to BaseDialogFragment2.INSTANCE.
        BaseDialogFragment2.INSTANCE.schedule(time, timedTask);
    }
}
