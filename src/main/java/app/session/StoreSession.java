/*
 * Groups what one scheduler session needs: a lock, the tracked work specs and started constraint
 * jobs keyed by work id, and holders for the work processor and dispatcher, each holder built once
 * in the constructor.
 */
package app.session;

import java.util.HashMap;

import app.scheduling.ConstraintsJob;
import app.tasks.WorkProcessor;
import app.work.WorkSpec;

/**
 * A scheduler session: the work it tracks and the constraint jobs it started, both by work id,
 * under one lock.
 */
public final class StoreSession {
    public final Object lock = new Object();
    /**
     * Plain HashMaps do no locking of their own, so threads sharing these two maps depend on lock
     * for consistency.
     */
    public final HashMap<String, WorkSpec> trackedSpecs = new HashMap<>();
    public final HashMap<String, ConstraintsJob> jobs = new HashMap<>();
    public final Manager workManager;
    public final Executor taskExecutor;
    public final Object constraints;

    public StoreSession(WorkProcessor processor, Object dispatcher, Object constraints) {
        this.workManager = new Manager(processor);
        this.taskExecutor = new Executor(dispatcher);
        this.constraints = constraints;
    }

    public static final class Manager {
        public final WorkProcessor processor;

        public Manager(WorkProcessor processor) {
            this.processor = processor;
        }
    }

    public static final class Executor {
        public final Object dispatcher;

        public Executor(Object dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
