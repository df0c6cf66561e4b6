package app.tasks;

import app.executor.OnFailureListener;
import app.executor.OnCanceledListener;
import app.executor.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Lets a thread wait for a task: the latch opens when the task succeeds or fails if bit 1 of
 * events is set, and when it is cancelled if bit 2 is set (AppUtils passes 3: both).
 */
public final class LatchCallback implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Object latch = new CountDownLatch(1);
    private final int events;

    public LatchCallback(int events) {
        this.events = events;
    }

    @Override
    public void onSuccess(Object result) {
        if ((events & 1) != 0) ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        if ((events & 1) != 0) ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onCanceled() {
        if ((events & 2) != 0) ((CountDownLatch) latch).countDown();
    }
}
