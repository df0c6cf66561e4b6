/*
 * Callers set the public fields one by one; build passes all four to MetricsReport, and any field
 * left unset is passed as null.
 */
package builders;

import java.util.ArrayList;

import metrics.MetricsReport;

/** Collects the parts of a MetricsReport. */
public final class MetricsReportBuilder {
    public Object header;
    public ArrayList entries;
    public Object summary;
    public String namespace;

    public MetricsReport build() {
        return new MetricsReport(header, entries, summary, namespace);
    }
}
