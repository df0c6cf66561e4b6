package app.datastore;

/** A data store's state once it is closed; see State. */
public final class Final extends State {
}
