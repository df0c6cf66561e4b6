package app.collections;

import java.util.Arrays;

/** kotlin.collections' copyOfRange under the name the code calls (range first, then the array). */
public final class ArrayCopy {
    private ArrayCopy() {
    }

    public static byte[] copyOfRange(int fromIndex, int toIndex, byte[] array) {
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }
}
