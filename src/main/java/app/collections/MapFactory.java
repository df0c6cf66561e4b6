package app.collections;

import java.util.Collections;
import java.util.Map;

import app.tuples.Pair;

/** kotlin.collections' mapOf(pair) under the name the code calls: a one-entry map. */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map mapOf(Pair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }
}
