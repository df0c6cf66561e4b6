package app.datastore;

/** A data store's state before its data was first read; see State. */
public final class UnInitialized extends State {
}
