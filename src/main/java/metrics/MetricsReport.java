package metrics;

import java.util.List;

/** A report of the events dropped per log source. */
public final class MetricsReport {

    /** The code of a report that has nothing to tell. */
    public static int defaultCode = 0;

    public final Object header;
    public final List entries;
    public final Object summary;
    public final String namespace;

    public MetricsReport(Object header, List entries, Object summary, String namespace) {
        this.header = header;
        this.entries = entries;
        this.summary = summary;
        this.namespace = namespace;
    }
}
