package I6;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Kotlin's array functions (kotlin.collections.ArraysKt) in the forms the PDF dialogs call. */
public final class ArraysKt {
    private ArraysKt() {
    }

    public static boolean contains(Object[] array, Object element) {
        return Arrays.asList(array).contains(element);
    }

    /** toList() */
    public static List b0(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
