package H6;

import kotlin.jvm.functions.Function0;

/** lazy.LazyValue (Kotlin's synchronized lazy value) under the name some code uses. */
public class LazyValue extends lazy.LazyValue {
    public LazyValue(Function0 initializer) {
        super(initializer);
    }
}
