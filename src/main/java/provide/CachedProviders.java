package provide;

import app.di.SingletonProvider;

import dagger.internal.Provider;

/** Scoped bindings: Dagger's DoubleCheck.provider, done by app.di.SingletonProvider. */
public final class CachedProviders {
    private CachedProviders() {
    }

    public static Provider cache(Provider delegate) {
        return SingletonProvider.of(delegate);
    }
}
