package F6;

/**
 * Stands in for Dagger's Providers.asDaggerProvider: wraps a javax.inject.Provider (G6.ExpandAnimationListener)
 * as a dagger Provider.
 */
public final class EngineListener implements Provider {
    private final javax.inject.Provider<?> delegate;

    public EngineListener(javax.inject.Provider<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
