/*
 * Adapts a BaseDispatcher to java.util.concurrent.Executor, so execute either passes the command
 * to l7.b_2.i or runs it itself.
 */
package app.scheduling;

import app.context.DispatcherHolder;

import java.util.concurrent.Executor;

public final class DispatchedExecutor implements Executor {
    public final BaseDispatcher dispatcher;

    public DispatchedExecutor(BaseDispatcher baseDispatcher) {
        this.dispatcher = baseDispatcher;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        DispatcherHolder context = DispatcherHolder.INSTANCE;
        // When l7.b_2.j returns false for this dispatcher and DispatcherHolder.INSTANCE, the
        // command runs at once on the calling thread.
        if (l7.b_2.j(dispatcher, context)) {
            l7.b_2.i(dispatcher, context, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        return dispatcher.toString();
    }
}
