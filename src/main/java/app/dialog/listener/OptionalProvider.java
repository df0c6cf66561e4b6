package app.dialog.listener;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Stands in for firebase-components' OptionalProvider (package-private in the library): a provider
 * set once later (DispatchRunnable case 1), with the handler to tell when it is.
 */
public final class OptionalProvider<T> implements Provider<T> {
    /** Marks "not provided yet". */
    public static final Provider EMPTY_PROVIDER = () -> null;

    public Deferred.DeferredHandler<T> handler = provider -> { };
    public Provider<T> delegate = EMPTY_PROVIDER;

    @Override
    public T get() {
        return delegate.get();
    }
}
