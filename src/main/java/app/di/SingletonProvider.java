package app.di;

import dagger.internal.Provider;

/**
 * Wraps a delegate so that, once its get() returns, the result is cached and every later call
 * returns that same object.
 */
public final class SingletonProvider implements ProviderContract {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider provider;
    public volatile Object instance;

    /**
     * Wrapping an existing SingletonProvider returns it unchanged, so repeated wrapping never
     * stacks layers.
     */
    public static ProviderContract of(Provider delegate) {
        if ((Object) delegate instanceof SingletonProvider) {
            return (ProviderContract) delegate;
        }
        SingletonProvider singletonProvider = new SingletonProvider();
        singletonProvider.instance = UNINITIALIZED;
        singletonProvider.provider = delegate;
        return singletonProvider;
    }

    @Override
    public final Object get() {
        // The volatile read lets calls skip the lock once a value is cached.
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    // If the delegate re-entered this provider and cached a value, a different
                    // result means a cycle; the same result is accepted.
                    Object current = this.instance;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.instance = result;
                    // The delegate is dropped once cached, so it is never called again.
                    this.provider = null;
                }
            }
        }

        return result;
    }
}
