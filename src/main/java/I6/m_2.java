package I6;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt (listOf) under the obfuscated name the code calls. */
public final class m_2 {
    private m_2() {
    }

    /** listOf(elements) */
    public static List G(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
