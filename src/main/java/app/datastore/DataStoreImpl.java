package app.datastore;

/**
 * Stands in for androidx.datastore's data store implementation (internal to that library) as
 * kind 3 of app.clipboard.StateCollector uses it: inMemoryCache holds its current state,
 * readDataAndUpdateCache reads the data again and updates it. Nothing in the app makes that kind.
 */
public abstract class DataStoreImpl {
    public final InMemoryCache inMemoryCache = new InMemoryCache();

    public abstract void readDataAndUpdateCache(boolean requireLock);

    /** The current state of the store (the library's DataStoreInMemoryCache). */
    public static final class InMemoryCache {
        public State currentState = new UnInitialized();
    }
}
