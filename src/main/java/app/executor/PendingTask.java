/*
 * Holds a one-shot outcome under lock beside a queue of listener handlers. setResult, setException
 * and cancel each mark the task complete inside the lock and then drain the queue. Adding a
 * listener enqueues it and then calls notifyListeners, which drains only once the task is
 * complete. A listener added before completion waits for the completing call's drain.
 */
package app.executor;

import java.util.concurrent.Executor;

/**
 * The task that code completes itself (the tasks API's TaskCompletionSource task): it completes
 * once, with a result, an exception or cancellation, and then hands itself to every queued
 * listener.
 */
public final class PendingTask extends Task {
    /**
     * lock guards complete, canceled, result and exception; every getter and completing call
     * touches them only inside it.
     */
    public final Object lock = new Object();
    public final NodeAccessPolicy listenerQueue = new NodeAccessPolicy();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (lock) {
            // The checks run in this order: incomplete throws IllegalStateException, canceled
            // throws CancellationException, failed throws RuntimeExecutionException wrapping the
            // exception. Only a success returns result, which is null if setResult was given null.
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new java.util.concurrent.CancellationException("Task is already canceled.");
            if (exception != null) throw new com.google.android.gms.tasks.RuntimeExecutionException(exception);
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        // Enqueue comes first, then the drain, so a listener added just before another thread
        // completes the task is still in the queue that the completing call drains.
        listenerQueue.enqueue(new ContinuationHandler(executor, listener));
        notifyListeners();
        return this;
    }

    @Override
    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.enqueue(new ContinuationHandler(executor, listener));
        notifyListeners();
        return this;
    }

    public final void setResult(Object value) {
        synchronized (lock) {
            // A second completion throws before any field changes, so the first outcome stands.
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        // The drain happens after the lock is released, so queued handlers are reached without
        // holding lock.
        listenerQueue.drainQueue(this);
    }

    public final void setException(Exception e) {
        // Rejecting null keeps a failed task's exception non-null, which isSuccessful and
        // getResult rely on to tell failure from success.
        if (e == null) throw new NullPointerException("Exception must not be null");
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        listenerQueue.drainQueue(this);
    }

    /** Cancels the task unless it has completed already; says whether it did. */
    public final boolean cancel() {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            canceled = true;
        }
        listenerQueue.drainQueue(this);
        return true;
    }

    /** Hands a completed task to the listeners queued since it completed. */
    public final void notifyListeners() {
        synchronized (lock) {
            // An incomplete task returns without draining; its listeners stay queued.
            if (!complete) return;
        }
        listenerQueue.drainQueue(this);
    }
}
