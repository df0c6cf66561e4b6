/*
 * Wraps the application's WorkManagerImpl with a new OperationTracer and a SerialExecutorImpl over
 * WorkManager's own serial task executor. These are the pieces OperationKt.runOperation takes, and
 * OperationBlock reaches the manager through the same object.
 */
package workimpl;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import work.OperationTracer;

/**
 * WorkManager's implementation object for the application (WorkManagerImpl), with the parts the
 * code reaches: its configuration's tracer and its serial task executor.
 */
public final class WorkScheduler {
    public final WorkManagerImpl manager;
    public final Configuration configuration;
    public final TaskExecutor taskExecutor;

    private WorkScheduler(WorkManagerImpl manager) {
        this.manager = manager;
        this.configuration = new Configuration(new OperationTracer());
        // Tasks given to this executor queue in the SerialExecutorImpl and pass one at a time to
        // WorkManager's serial executor. The field is typed Object, so it must be cast to Executor
        // to be used.
        this.taskExecutor = new TaskExecutor(new SerialExecutorImpl(manager.getWorkTaskExecutor().getSerialTaskExecutor()));
    }

    /**
     * Each call builds a new wrapper with its own tracer and its own serial queue.
     */
    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManagerImpl.getInstance(context));
    }

    public static final class Configuration {
        public final OperationTracer tracer;

        Configuration(OperationTracer tracer) {
            this.tracer = tracer;
        }
    }

    public static final class TaskExecutor {
        public final Object serialExecutor;

        TaskExecutor(Object serialExecutor) {
            this.serialExecutor = serialExecutor;
        }
    }
}
