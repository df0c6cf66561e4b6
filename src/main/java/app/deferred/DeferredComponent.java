package app.deferred;

import app.provider.ProviderCallback;

/** A component that may become available later (Firebase's Deferred). */
public interface DeferredComponent {
    void whenAvailable(ProviderCallback callback);
}
