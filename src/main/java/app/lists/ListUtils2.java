package app.lists;

import java.util.List;

/** kotlin.collections (CollectionsKt.toList, take, first) under the name the code calls. */
public final class ListUtils2 {
    private ListUtils2() {
    }

    public static List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    /** contains: whether the collection holds the element (equals). */
    public static boolean contains(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    /** The first element; throws NoSuchElementException on an empty list (CollectionsKt.first). */
    public static Object first(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** The first n elements (CollectionsKt.take). */
    public static List take(int n, Iterable iterable) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }
}
