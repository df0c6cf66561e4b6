package runtime;

/**
 * kotlin.jvm.internal.FunctionAdapter under the name the code uses: an adapter (an observer, a
 * listener) that wraps a function and exposes it, so that two adapters of one function are equal.
 */
public interface FunctionAdapter {
    lang.FunctionDelegate getFunctionDelegate();
}
