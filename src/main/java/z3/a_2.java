package z3;

import java.util.LinkedHashMap;
import java.util.Map;

/** A least-recently-used cache of at most 100 entries (a LinkedHashMap in access order). */
public final class a_2 extends LinkedHashMap {
    public a_2(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 100;
    }
}
