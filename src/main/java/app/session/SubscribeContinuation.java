/*
 * Holds the suspended state of SubscriberRegistry.getRegisteredSubscribers. Its fields keep that
 * call's locals across suspension, and each resume hands this object back to the call.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {
    public final SubscriberRegistry outer;
    public Mutex dependency;
    public Iterator iterator;
    public SubscriberName mutexRef;
    public Object previousValue;
    public Map snapshot;
    public Map subscribers;
    public Object result;
    public int resultState;

    public SubscribeContinuation(SubscriberRegistry registry, ContinuationImpl continuation) {
        super(continuation);
        this.outer = registry;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of resultState is set before re-entering, which marks the call as a resume
        // that uses this saved state.
        this.resultState |= Integer.MIN_VALUE;
        return this.outer.getRegisteredSubscribers(this);
    }
}
