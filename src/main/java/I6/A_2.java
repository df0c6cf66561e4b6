package I6;

import kotlin.collections.MapsKt;

/** kotlin.collections.MapsKt under the obfuscated name the code calls. */
public final class A_2 {
    private A_2() {
    }

    /** mapCapacity(expectedSize) */
    public static int W(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
