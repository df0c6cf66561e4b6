package provide;

import app.di2.SingletonProvider;

/** Scoped bindings: Dagger's DoubleCheck.provider, done by app.di2.SingletonProvider. */
public final class CachedProviders {
    private CachedProviders() {
    }

    public static InstanceProvider cache(InstanceProvider delegate) {
        return SingletonProvider.of(delegate);
    }
}
