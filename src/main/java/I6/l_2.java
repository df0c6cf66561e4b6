package I6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.CollectionsKt under the obfuscated name the code calls. */
public final class l_2 {
    private l_2() {
    }

    /** drop(n) */
    public static List S(int n, Iterable iterable) {
        return CollectionsKt.drop(iterable, n);
    }

    /** first() */
    public static Object U(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    /** first() */
    public static Object V(List list) {
        return CollectionsKt.first(list);
    }

    /** joinToString$default: mask bits 0–2 and 5 leave separator, prefix, postfix and transform out. */
    public static String a0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }

    /** take(n) */
    public static List j0(int n, Iterable iterable) {
        return CollectionsKt.take(iterable, n);
    }

    /** toMutableList() */
    public static ArrayList m0(Collection collection) {
        return new ArrayList(collection);
    }
}
