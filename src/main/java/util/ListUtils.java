package util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List helpers (kotlin's asList and listOf(element)). */
public final class ListUtils {
    private ListUtils() {
    }

    /** A fixed-size list backed by the array. */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

    /** A read-only list holding the one element. */
    public static <T> List<T> singletonListOf(T element) {
        return Collections.singletonList(element);
    }
}
