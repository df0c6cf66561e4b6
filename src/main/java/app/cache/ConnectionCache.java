package app.cache;

import androidx.recyclerview.widget.B0_2;

/**
 * Caches statements by key; entries that are removed get closed.
 */
public final class ConnectionCache extends B0_2 {

    public final CachingConnection owner;

    public ConnectionCache(CachingConnection owner) {
        // The base class receives 25, which bounds the cache.
        super(25);
        this.owner = owner;
    }


    @Override
    public final Object c(Object key) {
        String str = (String) key;
        // On a miss, the value is created by passing the key string to the connection's prepare.
        return owner.connection.prepare(str);
    }

    @Override
    public final void d(boolean evicted, Object key, Object oldValue, Object newValue) {
        try {
            String str = (String) key;
            AutoCloseable autoCloseable = (SQLiteStatement) oldValue;
            // The old statement is closed on every removal, whether evicted or replaced. If close
            // throws, super.d is skipped.
            autoCloseable.close();
            super.d(evicted, str, autoCloseable, (SQLiteStatement) newValue);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
