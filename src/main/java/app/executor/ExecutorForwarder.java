/*
 * Bridges a Task to a Continuation on a chosen executor and writes the outcome into a PendingTask.
 * onComplete posts a RunnableTask: with kind 0, the callback's return value becomes the future's
 * result; with any other kind, that value is treated as a Task and chained onto. The three
 * listener methods copy a chained task's success, failure or cancellation into the future.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class ExecutorForwarder implements Dispatcher, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int kind;
    public final Executor executor;
    public final Continuation callback;
    public final PendingTask future;

    public ExecutorForwarder(Executor executor, Continuation callback, PendingTask pendingTask, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = callback;
        this.future = pendingTask;
    }

    @Override
    public void onCanceled() {
        future.cancel();
    }

    @Override
    public void onSuccess(Object result) {
        future.setResult(result);
    }

    @Override
    public void onFailure(Exception exc) {
        future.setException(exc);
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                RunnableTask runnableTask = new RunnableTask(this, task);
                this.executor.execute(runnableTask);
                return;
            }
            default: {
                RunnableTask runnableTask = new RunnableTask(this, task, (byte) 0);
                this.executor.execute(runnableTask);
                return;
            }
        }
    }
}
