package L6;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.AbstractCoroutineContextElement under the obfuscated name the code extends. */
public abstract class a_2 extends AbstractCoroutineContextElement {
    public a_2(CoroutineContext.Key<?> key) {
        super(key);
    }
}
