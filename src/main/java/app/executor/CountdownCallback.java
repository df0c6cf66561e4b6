package app.executor;

import java.util.concurrent.ExecutionException;

/**
 * Completes a task once each of a number of tasks has finished (the tasks API's whenAll): with
 * an exception when any failed, cancelled when any was cancelled, else with no result.
 */
public final class CountdownCallback implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    private final Object lock = new Object();
    private final int total;
    private final PendingTask target;
    private int successes;
    private int failures;
    private int cancellations;
    private Exception lastException;

    public CountdownCallback(int total, PendingTask target) {
        this.total = total;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        synchronized (lock) {
            successes++;
            finishIfDone();
        }
    }

    @Override
    public void onFailure(Exception e) {
        synchronized (lock) {
            failures++;
            lastException = e;
            finishIfDone();
        }
    }

    @Override
    public void onCanceled() {
        synchronized (lock) {
            cancellations++;
            finishIfDone();
        }
    }

    private void finishIfDone() {
        if (successes + failures + cancellations != total) return;
        if (lastException != null) {
            target.setException(new ExecutionException(failures + " out of " + total + " underlying tasks failed", lastException));
        } else if (cancellations > 0) {
            target.cancel();
        } else {
            target.setResult(null);
        }
    }
}
