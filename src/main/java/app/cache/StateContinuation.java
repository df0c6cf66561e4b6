/*
 * Saves the suspended state of ConnectionLeaser.useConnection in fields that hold values across
 * its suspensions. On resume, invokeSuspend records the delivered value, sets label's sign bit and
 * re-enters useConnection with false, null and itself.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {
    public Object key;
    public b3.d_2 sessionSource;
    public L6.i stateFlow;
    public kotlin.jvm.internal.Ref.ObjectRef latestFlow;
    public kotlin.jvm.internal.Ref.ObjectRef flowCollector;
    public Object owner;
    public boolean sawFirst;
    public Object result;
    public int label;
    public final ConnectionLeaser outer;

    public StateContinuation(ConnectionLeaser outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.useConnection(false, null, this);
    }
}
