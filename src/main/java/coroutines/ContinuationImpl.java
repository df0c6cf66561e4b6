package coroutines;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's compiled-continuation base (kotlin.coroutines.jvm.internal.ContinuationImpl) under the
 * name the hand-written continuations extend: invokeSuspend re-enters the suspend function.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
