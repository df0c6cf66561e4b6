package app.cache;

/**
 * Stands in for androidx.sqlite's SQLiteConnection (sqlite 2.5; sqlite 2.4.0 here has none):
 * prepare compiles a statement.
 */
public interface SQLiteConnection extends AutoCloseable {
    SQLiteStatement prepare(String sql);

    @Override
    void close();
}
