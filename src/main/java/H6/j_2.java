/*
 * Computes a Function0's result once, on the first getValue, using double-checked locking on this,
 * and caches it.
 */
package H6;

/**
 * kotlin.SynchronizedLazyImpl under the obfuscated name the code uses: runs the initializer once,
 * on first {@link #getValue()}, and keeps its value.
 */
public final class j_2<T> implements c_2<T>, java.io.Serializable {
    /**
     * A private sentinel, so a null result is cached too.
     */
    private static final Object UNINITIALIZED = new Object();
    private kotlin.jvm.functions.Function0<? extends T> initializer;
    private volatile Object value = UNINITIALIZED;

    public j_2(kotlin.jvm.functions.Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object v = value;
        // This volatile read lets calls after the first skip the lock.
        if (v != UNINITIALIZED) return (T) v;
        synchronized (this) {
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                // Dropping the initializer releases whatever it holds.
                initializer = null;
            }
            return (T) value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED;
    }

    @Override
    public String toString() {
        // Calls getValue only once the value is set, so toString never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
