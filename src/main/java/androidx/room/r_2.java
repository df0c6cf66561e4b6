package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's multi-instance invalidation client (MultiInstanceInvalidationClient) under the obfuscated
 * name the code uses: e is set once the client is stopped, f is its id at the service, g the
 * service while it is bound.
 */
public class r_2 {
    public final AtomicBoolean e = new AtomicBoolean(false);
    public int f;
    public g_2 g;
}
