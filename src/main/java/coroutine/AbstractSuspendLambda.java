package coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under the name the code uses, for suspend lambdas
 * of two parameters (the receiver and the continuation): c is their invoke, and create takes and
 * returns the continuation under its obfuscated name (L6.d_2).
 */
public abstract class AbstractSuspendLambda extends SuspendLambda implements L6.d_2<Object>, Function2<Object, Object, Object> {
    protected AbstractSuspendLambda(int arity, L6.d_2 completion) {
        super(arity, completion);
    }

    public abstract Object c(Object p1, Object p2);

    public abstract L6.d_2 create(Object body, L6.d_2 completion);

    @Override
    public final Object invoke(Object p1, Object p2) {
        return c(p1, p2);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation completion) {
        L6.d_2 continuation = completion instanceof L6.d_2 ? (L6.d_2) completion : new Adapter((Continuation<Object>) completion);
        return (Continuation<Unit>) (Continuation<?>) create(value, continuation);
    }

    /** A continuation of the coroutine library seen under the obfuscated name. */
    private static final class Adapter implements L6.d_2<Object> {
        private final Continuation<Object> delegate;

        Adapter(Continuation<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
