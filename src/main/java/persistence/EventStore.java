package persistence;

/** The store of events waiting to be sent. */
public interface EventStore {
}
