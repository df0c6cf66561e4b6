/*
 * Wraps a provider so that its first value is kept and handed back on each later call.
 */
package provide;

import dagger.internal.DoubleCheck;

import dagger.internal.Provider;

/** Scoped bindings: Dagger's DoubleCheck.provider. */
public final class CachedProviders {
    private CachedProviders() {
    }

    public static Provider cache(Provider delegate) {
        return DoubleCheck.provider(delegate);
    }
}
