package I6;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.CollectionsKt under the obfuscated name the code calls. */
public final class r_2 {
    private r_2() {
    }

    /** removeAll(predicate): drops the elements the predicate accepts. */
    public static boolean O(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
