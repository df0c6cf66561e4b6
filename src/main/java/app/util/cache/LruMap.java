package app.util.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap
{
    /**
     * Passing true as accessOrder makes reads count as use, so eviction drops the least recently used entry.
     */
    public LruMap(final int initialCapacity, final float loadFactor, final boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    // Keeps at most 100 entries, dropping the eldest
    @Override
    public final boolean removeEldestEntry(final Map.Entry entry) {
        return this.size() > 100;
    }
}
