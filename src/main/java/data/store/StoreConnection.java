/*
 * Closeable connection that opens named RecordStores and reports whether it is closed.
 */
package data.store;

public interface StoreConnection extends AutoCloseable {
    RecordStore openStore(String name);

    boolean isClosed();
}
