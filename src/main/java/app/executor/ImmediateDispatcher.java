/*
 * Resumes the holder's coroutine continuation with a task's outcome by running a kind 2
 * RunnableTask directly on the thread that calls onComplete.
 */
package app.executor;

import app.context.DispatcherHolder;

public final class ImmediateDispatcher implements Dispatcher {
    public final Object lock = new Object();
    public final DispatcherHolder holder;

    public ImmediateDispatcher(DispatcherHolder dispatcherHolder) {
        this.holder = dispatcherHolder;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (this.lock) {
        }
        new RunnableTask(this, task).run();
    }
}
