package D2;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Stands in for firebase-components' OptionalProvider (package-private in the library): a provider
 * set once later (DispatchRunnable case 1), with the handler (a) to tell when it is.
 */
public final class p_2<T> implements Provider<T> {
    /** Marks "not provided yet". */
    public static final Provider d = () -> null;

    public Deferred.DeferredHandler<T> a = provider -> { };
    public Provider<T> b = d;

    @Override
    public T get() {
        return b.get();
    }
}
