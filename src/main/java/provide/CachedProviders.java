package provide;

import app.di2.SingletonProvider;

import dagger.internal.Provider;

/** Scoped bindings: Dagger's DoubleCheck.provider, done by app.di2.SingletonProvider. */
public final class CachedProviders {
    private CachedProviders() {
    }

    public static Provider cache(Provider delegate) {
        return SingletonProvider.of(delegate);
    }
}
