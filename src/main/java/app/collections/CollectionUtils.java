package app.collections;

import java.util.List;

/** kotlin.collections.CollectionsKt (listOf) under the name the code calls. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** ArraysKt.toList: the elements as a read-only list. */
    public static List toList(Object[] elements) {
        return kotlin.collections.ArraysKt.toList(elements);
    }

    /** Thrown when an element index overflows int (CollectionsKt.throwIndexOverflow). */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
