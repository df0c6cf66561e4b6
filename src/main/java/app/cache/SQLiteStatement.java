package app.cache;

/**
 * Stands in for androidx.sqlite's SQLiteStatement (sqlite 2.5; sqlite 2.4.0 here has none), with
 * its names; b0 is a member whose library name the code does not show.
 */
public interface SQLiteStatement extends AutoCloseable {
    boolean step();

    boolean b0();

    long getLong(int index);

    byte[] getBlob(int index);

    String getText(int index);

    boolean isNull(int index);

    String getColumnName(int index);

    int getColumnCount();

    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void clearBindings();

    void reset();

    @Override
    void close();
}
