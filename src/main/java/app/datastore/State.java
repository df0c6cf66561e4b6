package app.datastore;

/**
 * Stands in for androidx.datastore's read state of a data store (internal to that library): what
 * kinds 2 and 3 of app.clipboard.StateCollector (the data store's data flow) see. Nothing in the
 * app makes those kinds.
 */
public abstract class State {
}
