package F6;

/**
 * Stands in for Dagger's Providers.asDaggerProvider: wraps a javax.inject.Provider (G6.ExpandAnimationListener)
 * as a dagger Provider.
 */
public final class EngineListener<T> implements Provider<T> {
    private final javax.inject.Provider<T> delegate;

    public EngineListener(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
