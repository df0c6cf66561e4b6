/*
 * Closeable store of typed values addressed by integer record ids, with name lookup, size and
 * clearing, plus androidx.sqlite-style column aliases.
 */
package data.store;

public interface RecordStore extends AutoCloseable {
    byte[] getBytes(int recordId);

    long getLong(int recordId);

    void setString(int recordId, String value);

    void remove(int recordId);

    default boolean getBoolean() {
        // Reads record 0 as a long: 0 gives false, and any other value, such as 1 or -1, gives
        // true.
        return getLong(0) != 0L;
    }

    void setLong(int recordId, long value);

    void clear();

    void setBytes(int recordId, byte[] data);

    boolean contains(int recordId);

    String getString(int recordId);

    boolean isEmpty();

    String getName(int recordId);

    int size();

    void reset();

    /** androidx.sqlite's getColumnCount: the same as size(). */
    default int getColumnCount() {
        return size();
    }

    /** androidx.sqlite's getColumnName: the same as getName(index). */
    default String getColumnName(int index) {
        return getName(index);
    }
}
