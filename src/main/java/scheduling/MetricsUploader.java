package scheduling;

/** Sends the drop counts of a store and clears them. */
public final class MetricsUploader {

    public final Object store;

    public MetricsUploader(Object store) {
        this.store = store;
    }
}
