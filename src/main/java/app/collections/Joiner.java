package app.collections;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections' joinToString under the name the code calls; the mask tells which arguments
 * take their defaults (bit 0 separator ", ", 1 prefix "", 2 postfix "", 3 limit, 4 truncated).
 */
public final class Joiner {
    private Joiner() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        return kotlin.collections.CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
