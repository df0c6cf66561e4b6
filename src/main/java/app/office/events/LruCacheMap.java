package app.office.events;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map of libphonenumber's pattern cache (RegexCache.LRUCache, an anonymous LinkedHashMap in the
 * library): at most 100 entries in access order, the least recently used dropped first.
 */
public final class LruCacheMap extends LinkedHashMap {
    public LruCacheMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 100;
    }
}
