package persistence;

/**
 * The query function handed to an event store (SQLiteEventStore.query), one of a merged "switch" class
 * of the shrinker picked by the number given at construction. The events backend's restorer hands
 * kind 25 to its event store.
 */
public class EventStoreQuery {
    public final int kind;

    public EventStoreQuery(int kind) {
        this.kind = kind;
    }
}
