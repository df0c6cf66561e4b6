package handlers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import builders.MetricsReportBuilder;
import persistence.SQLiteEventStore;

/**
 * Reads query rows for an event store; the number picks what it reads. Kind 6 reads the drop
 * counts (log_source, reason, events_dropped_count) into the report builder, one entry per log
 * source with its {reason, count} pairs.
 */
public final class CursorHandler {

    private final SQLiteEventStore store;
    private final HashMap map;
    private final MetricsReportBuilder builder;
    private final int kind;

    public CursorHandler(SQLiteEventStore store, HashMap map, MetricsReportBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        switch (kind) {
            case 6: {
                while (cursor.moveToNext()) {
                    String source = cursor.getString(0);
                    List<long[]> counts = (List<long[]>) map.get(source);
                    if (counts == null) {
                        counts = new ArrayList<>();
                        map.put(source, counts);
                    }
                    counts.add(new long[] { cursor.getInt(1), cursor.getLong(2) });
                }
                for (Object entry : map.entrySet())
                    builder.entries.add(entry);
                return builder.build();
            }
            default:
                return null;
        }
    }
}
