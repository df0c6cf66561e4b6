/*
 * Pairs an OperationManager with a blocking queue of capacity one, so a second put blocks and a
 * second offer fails until the first element is taken.
 */
package app.sharing;

import abl.sync.OperationManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ArrayBlockingQueue;

public final class ExecutorQueue {
    public final OperationManager executor;
    public final ArrayBlockingQueue queue;

    /**
     * Both variants build the same state: the queue holds at most one element.
     */
    public ExecutorQueue(OperationManager executor, int variant) {
        // Any variant other than 1, including 0 or a negative value, falls to the default branch.
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(executor, "executor");
                this.executor = executor;
                this.queue = new ArrayBlockingQueue(1);
                return;
            default:
                Intrinsics.checkNotNullParameter(executor, "executor");
                this.executor = executor;
                this.queue = new ArrayBlockingQueue(1);
                return;
        }
    }
}
