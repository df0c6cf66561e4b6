package work;

import java.util.concurrent.Executor;

import workimpl.OperationBlock;

/**
 * WorkManager's launchOperation: runs an operation's block on the serial task executor, traced
 * under its label.
 */
public final class OperationKt {
    private OperationKt() {
    }

    public static void runOperation(OperationTracer tracer, String label, Executor executor, OperationBlock block) {
        executor.execute(() -> {
            tracer.beginSection(label);
            try {
                block.run();
            } finally {
                tracer.endSection();
            }
        });
    }
}
