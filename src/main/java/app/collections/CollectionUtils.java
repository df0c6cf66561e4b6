package app.collections;

import java.util.List;

/** kotlin.collections.CollectionsKt (listOf) under the name the code calls. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
