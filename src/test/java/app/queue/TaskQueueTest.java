package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import kotlinx.coroutines.Dispatchers;

/** The count of running workers, which keeps the queue to its parallelism limit. */
public class TaskQueueTest {
    @Test
    public void aTaskThatAnotherWorkerTakesFirstLeavesNoWorkerCounted() throws Exception {
        TaskQueue tasks = new TaskQueue(Dispatchers.getUnconfined(), 2);
        Thread caller = new Thread(() -> tasks.execute(() -> { }));
        synchronized (tasks.lock) {
            caller.start();
            // The task is queued; a running worker takes it before execute counts its own worker.
            while (tasks.queue.isEmpty() || caller.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            assertNotNull(tasks.queue.poll());
        }
        caller.join();
        assertEquals(0, tasks.workers);
    }
}
