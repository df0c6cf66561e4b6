package app.dialog.listener;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for firebase-components' LazySet (package-private in the library): the values of a set
 * of providers, resolved on first get; providers added later (DispatchRunnable case 2) are queued
 * in providers until then, resolved at once after.
 */
public final class LazySet<T> implements Provider<Set<T>> {
    public final Set<Provider<T>> providers = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    public volatile Set<T> actualSet;

    @Override
    public Set<T> get() {
        if (actualSet == null) {
            synchronized (this) {
                if (actualSet == null) {
                    Set<T> values = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
                    for (Provider<T> provider : providers) {
                        values.add(provider.get());
                    }
                    providers.clear();
                    actualSet = values;
                }
            }
        }
        return Collections.unmodifiableSet(new HashSet<>(actualSet));
    }
}
