package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import handlers.CursorHandler;
import metrics.DropReason;

/**
 * An event store on a SQLite database, opened on first use: events wait in table "events", drop
 * counts in "log_event_dropped".
 */
public abstract class SQLiteEventStore implements EventStore, MetricsStore {

    /** The time source of the store. */
    public interface Clock {
        long now();
    }

    /** How long events may wait before they are dropped as too old. */
    public static final class Config {
        public long maxAgeMillis;
    }

    public Clock clock;
    public Config config;

    public abstract SQLiteDatabase getDatabase();

    /** Adds count events of the transport to the drop counts, under the reason. */
    public abstract void recordDropped(long count, DropReason reason, String transportName);

    /** The stored event contexts that the query function picks. */
    public abstract Object query(Object function);

    /** Reads the cursor through the handler and closes it. */
    public static Object readCursor(Cursor cursor, CursorHandler handler) {
        try {
            return handler.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
