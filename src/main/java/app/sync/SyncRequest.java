package app.sync;

/**
 * A request about one node that the sync screens hand on.
 */
public interface SyncRequest {
}
