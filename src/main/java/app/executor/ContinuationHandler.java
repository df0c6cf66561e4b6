package app.executor;

import java.util.concurrent.Executor;

public final class ContinuationHandler implements Dispatcher, ExpandAnimation, AutoFilterResultListener, CollapseAnimationListener {
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object target;

    public ContinuationHandler(DirectOrThreadExecutor directOrThreadExecutor, CollapseAnimationListener collapseAnimationListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = directOrThreadExecutor;
        this.target = collapseAnimationListener;
    }

    public ContinuationHandler(Executor executor, AutoFilterResultListener autoFilterResultListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = autoFilterResultListener;
    }

    public ContinuationHandler(Executor executor, ExpandAnimation expandAnimation) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = expandAnimation;
    }

    public ContinuationHandler(Executor executor, EngineListener engineListener, PendingTask pendingTask) {
        this.kind = 3;
        this.executor = executor;
        this.lock = engineListener;
        this.target = pendingTask;
    }

    @Override
    public void onCanceled() {
        ((PendingTask) target).cancel();
    }

    @Override
    public void onSuccess(Object obj) {
        ((PendingTask) target).setResult(obj);
    }

    @Override
    public void onFailure(Exception exc) {
        ((PendingTask) target).setException(exc);
    }

    @Override
    public final void onComplete(Task task) {
        CollapseAnimationListener collapseAnimationListener;
        switch (this.kind) {
            case 0:
                if (((PendingTask) task).canceled) {
                    synchronized (this.lock) {
                        if (((CollapseAnimationListener) this.target) == null) {
                            return;
                        }
                    }
                    ((DirectOrThreadExecutor) this.executor).getClass();
                    synchronized (this.lock) {
                        collapseAnimationListener = (CollapseAnimationListener) this.target;
                        if (collapseAnimationListener != null) {
                            collapseAnimationListener.onCanceled();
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
                    if (((AutoFilterResultListener) this.target) == null) {
                        return;
                    }
                }
                this.executor.execute(new RunnableTask(this, task));
                return;
            case 2:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((ExpandAnimation) this.target) == null) {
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
