package app.lists;

import java.util.List;

/** kotlin.collections (ArraysKt) helpers under the name the code calls. */
public final class ListUtils {
    private ListUtils() {
    }

    /** toList() of an array */
    public static List toList(Object[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }

    /** copyOfRange(from, to) */
    public static Object[] copyOfRange(Object[] array, int from, int to) {
        return kotlin.collections.ArraysKt.copyOfRange(array, from, to);
    }

    /** listOf(element): a one-element read-only list. */
    public static List singletonListOf(Object element) {
        return java.util.Collections.singletonList(element);
    }
}
