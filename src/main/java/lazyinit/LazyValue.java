package lazyinit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy (kotlin.LazyKt.lazy, synchronized) under the name the code uses: runs the
 * initializer once, on the first getValue, and keeps its value.
 */
public final class LazyValue<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public LazyValue(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
