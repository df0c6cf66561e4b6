package app.datastore;

/** A data store's state holding its data (value); see State. */
public final class Data extends State {
    public final Object value;

    public Data(Object value) {
        this.value = value;
    }
}
