/*
 * Runs each runnable either on the calling thread (kind 0) or on a newly started thread per call
 * (any other kind), fixed once at construction.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class DirectOrThreadExecutor implements Executor {
    public final int kind;

    public DirectOrThreadExecutor(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            default:
                new Thread(runnable).start();
                return;
        }
    }
}
