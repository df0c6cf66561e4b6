/*
 * Saves the suspended state of LeasedConnection.execute. On resume it records the delivered value,
 * sets label's sign bit and re-enters execute with null for the first two arguments and itself as
 * the continuation.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ExecuteContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public int label;
    public final LeasedConnection owner;

    public ExecuteContinuation(LeasedConnection owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
