package app.lists;

import java.util.List;

/** kotlin.collections (CollectionsKt.toList, take) under the name the code calls. */
public final class ListUtils2 {
    private ListUtils2() {
    }

    public static List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    /** The first n elements (CollectionsKt.take). */
    public static List take(int n, Iterable iterable) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }
}
