package app.collections;

import java.util.Collections;
import java.util.Map;

/** kotlin.collections.EmptyMap under the name the code reads. */
public final class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
