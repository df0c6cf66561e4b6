/*
 * Coroutine that resumes its continuation with a result only according to an atomic decision flag.
 * k simply forwards to l.
 */
package app.scheduling;

import app.context.BaseAction;
import app.context.Continuation;
import app.util.AppUtils;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeDecisionCoroutine extends l7.q {
    /**
     * Drives _decision$volatile atomically, and that field starts at 0.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeDecisionCoroutine.class, "_decision$volatile");
    private volatile int _decision$volatile;

    public ResumeDecisionCoroutine(Continuation continuation, BaseAction action) {
        super(continuation, action);
    }

    @Override
    public final void k(Object result) {
        l(result);
    }

    // Decision 0 is switched to 2 without dispatching; decision 1 dispatches the result; any other value fails
    @Override
    public final void l(Object result) {
        // The loop retries because compareAndSet fails if another thread changes the decision
        // between the read and the swap, and the new value is then read again.
        while (true) {
            int decision = decisionUpdater.get(this);
            if (decision == 0) {
                if (decisionUpdater.compareAndSet(this, 0, 2)) {
                    return;
                }
            } else {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                // The result is unwrapped and handed with the intercepted d0 to l7.b_2.h, and the
                // decision value is left unchanged.
                l7.b_2.h(AppUtils.intercept(d0), CoroutineExceptionReporter.unwrapResult(result));
                return;
            }
        }
    }
}
