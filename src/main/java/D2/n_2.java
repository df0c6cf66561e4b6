package D2;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for firebase-components' LazySet (package-private in the library): the values of a set
 * of providers, resolved on first get; providers added later (DispatchRunnable case 2) are queued
 * in a until then, resolved at once after.
 */
public final class n_2<T> implements Provider<Set<T>> {
    public final Set<Provider<T>> a = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    public volatile Set<T> b;

    @Override
    public Set<T> get() {
        if (b == null) {
            synchronized (this) {
                if (b == null) {
                    Set<T> values = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
                    for (Provider<T> provider : a) {
                        values.add(provider.get());
                    }
                    a.clear();
                    b = values;
                }
            }
        }
        return Collections.unmodifiableSet(new HashSet<>(b));
    }
}
