package app.executor;

import java.util.concurrent.Executor;

public final class ContinuationHandler implements Dispatcher, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object target;

    public ContinuationHandler(DirectOrThreadExecutor directOrThreadExecutor, OnCanceledListener canceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = directOrThreadExecutor;
        this.target = canceledListener;
    }

    public ContinuationHandler(Executor executor, OnFailureListener failureListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = failureListener;
    }

    public ContinuationHandler(Executor executor, OnSuccessListener successListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = successListener;
    }

    public ContinuationHandler(Executor executor, SuccessContinuation successContinuation, PendingTask pendingTask) {
        this.kind = 3;
        this.executor = executor;
        this.lock = successContinuation;
        this.target = pendingTask;
    }

    @Override
    public void onCanceled() {
        ((PendingTask) target).cancel();
    }

    @Override
    public void onSuccess(Object result) {
        ((PendingTask) target).setResult(result);
    }

    @Override
    public void onFailure(Exception exc) {
        ((PendingTask) target).setException(exc);
    }

    @Override
    public final void onComplete(Task task) {
        OnCanceledListener canceledListener;
        switch (this.kind) {
            case 0:
                if (((PendingTask) task).canceled) {
                    synchronized (this.lock) {
                        if (((OnCanceledListener) this.target) == null) {
                            return;
                        }
                    }
                    ((DirectOrThreadExecutor) this.executor).getClass();
                    synchronized (this.lock) {
                        canceledListener = (OnCanceledListener) this.target;
                        if (canceledListener != null) {
                            canceledListener.onCanceled();
                        }
                    }
                    return;
                }
                return;
            case 1:
                if (task.isSuccessful() || ((PendingTask) task).canceled) {
                    return;
                }
                synchronized (this.lock) {
                    if (((OnFailureListener) this.target) == null) {
                        return;
                    }
                }
                this.executor.execute(new RunnableTask(this, task));
                return;
            case 2:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((OnSuccessListener) this.target) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new RunnableTask(this, task, (byte) 0));
                    return;
                }
                return;
            default:
                RunnableTask runnableTask = new RunnableTask(this, task, '\u0000');
                this.executor.execute(runnableTask);
                return;
        }
    }
}
