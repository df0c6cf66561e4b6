/*
 * A suspend-call continuation for the owner's deletePreferences. It keeps the pending result and a
 * state word, and re-enters deletePreferences when resumed.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DeletePrefsContinuation extends ContinuationImpl {
    public final ExpandAnimation owner;
    public ExpandAnimation helper;
    public Object result;
    public int state;

    public DeletePrefsContinuation(ExpandAnimation expandAnimation, Continuation continuation) {
        super(continuation);
        this.owner = expandAnimation;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // Sets the sign bit of state, which marks the re-entry into deletePreferences as a
        // resumption rather than a new call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.deletePreferences(null, this);
    }
}
