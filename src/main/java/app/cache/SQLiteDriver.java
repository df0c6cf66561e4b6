package app.cache;

/**
 * Stands in for androidx.sqlite's SQLiteDriver (Room 2.7's connection pools open their connections
 * through it; room-runtime 2.6.1 and sqlite 2.4.0 here have none): open opens a connection to the
 * database file of the given name (":memory:" for an in-memory database).
 */
public interface SQLiteDriver {
    SQLiteConnection open(String fileName);
}
