package I6;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under the obfuscated name the code calls. */
public final class j_2 {
    private j_2() {
    }

    /** toCollection(destination) */
    public static Collection a0(Object[] array, Collection destination) {
        return ArraysKt.toCollection(array, destination);
    }

    /** toList() */
    public static List b0(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** toMutableList() */
    public static ArrayList c0(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }
}
