package I6;

import java.util.Collections;
import java.util.List;

/** kotlin.collections.EmptyList under the obfuscated name the code uses: a0 is the one empty, read-only list. */
public final class v_2 {
    public static final List a0 = Collections.emptyList();

    private v_2() {
    }
}
