/*
 * Single-method callback invoked with a report given as an EventStoreQuery.
 */
package crash.callback;

import persistence.EventStoreQuery;

public interface ReportCallback {
    void onReport(EventStoreQuery report);
}
