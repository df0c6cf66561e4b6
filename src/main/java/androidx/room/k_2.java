package androidx.room;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Room's invalidation tracker (InvalidationTracker) under the obfuscated name the code uses: d maps
 * each observer to its wrapper (x_2), e guards it.
 */
public class k_2 {
    public final Map d = new LinkedHashMap();
    public final ReentrantLock e = new ReentrantLock();
}
