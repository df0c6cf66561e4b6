package N6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * kotlin.coroutines.jvm.internal.ContinuationImpl under the obfuscated name the code uses: the
 * state object of a suspending method, resumed through invokeSuspend.
 */
public abstract class c_2 extends ContinuationImpl implements L6.d_2<Object> {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
