package app.provider;

/** Told when a deferred component becomes available. */
public interface ProviderCallback {
    void onProviderAvailable(ComponentProvider provider);
}
