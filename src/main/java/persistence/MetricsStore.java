package persistence;

/** The store of counts of events that were dropped. */
public interface MetricsStore {
}
