package androidx.room;

/**
 * Room's multi-instance invalidation service (IMultiInstanceInvalidationService) under the
 * obfuscated name the code uses: c() tells the other instances which tables changed.
 */
public interface g_2 {
    void c(String[] tables, int clientId) throws android.os.RemoteException;
}
