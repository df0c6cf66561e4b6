package app.loading;

/**
 * An update that a flow hands to an UpdateDispatcher (the last kind of app.clipboard.StateCollector,
 * which nothing in the app makes): source names what it came from by its key.
 */
public final class LoadUpdate {
    public final Source source;

    public LoadUpdate(Source source) {
        this.source = source;
    }

    /** Where an update came from. */
    public static final class Source {
        public final Object key;

        public Source(Object key) {
            this.key = key;
        }
    }
}
