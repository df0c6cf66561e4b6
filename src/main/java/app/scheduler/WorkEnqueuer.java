package app.scheduler;

import app.tasks.WorkProcessor;

/** Hands work specs to the processor. */
public final class WorkEnqueuer {
    public static final String TAG = "WorkEnqueuer";
    public final WorkProcessor mProcessor;

    public WorkEnqueuer(WorkProcessor processor) {
        this.mProcessor = processor;
    }
}
