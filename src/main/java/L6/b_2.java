package L6;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Small coroutine-context lambdas of the Kotlin runtime, picked by the number given at
 * construction. 1 is the fold step of CoroutineContext.plus: it adds one element to the context
 * built so far (the real plus replaces an element of the same key and keeps the interceptor last).
 */
public final class b_2 implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        switch (kind) {
            case 1:
                return acc.plus(element);
            default:
                throw new IllegalStateException("No context step " + kind);
        }
    }
}
