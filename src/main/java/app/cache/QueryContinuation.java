/*
 * Saves the suspended state of LeasedConnection.a, whose String and Function1 parameters match the
 * query and args fields. On resume, invokeSuspend records the value, sets label's sign bit and
 * re-enters a with nulls and itself.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class QueryContinuation extends ContinuationImpl {
    public String query;
    public kotlin.jvm.functions.Function1 args;
    public Object result;
    public int label;
    public final LeasedConnection owner;

    public QueryContinuation(LeasedConnection owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, null, this);
    }
}
