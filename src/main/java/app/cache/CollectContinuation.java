/*
 * Saves the suspended state of TransactionCollector.d. On resume, invokeSuspend stores the
 * delivered value in result, sets label's sign bit and calls d again with this object as its
 * continuation.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    /**
     * The collector whose d is re-entered each time this continuation resumes.
     */
    public final TransactionCollector outer;

    public CollectContinuation(TransactionCollector outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.d(null, this);
    }
}
