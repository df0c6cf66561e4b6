/*
 * Provides shared empty arrays, binary search over sorted prefixes of int and long arrays, and a
 * helper that throws IllegalArgumentException.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {
    public static final int[] EMPTY_INTS;
    public static final Object[] EMPTY_OBJECTS;

    static {
        EMPTY_INTS = new int[0];
        EMPTY_OBJECTS = new Object[0];
    }

    /**
     * Searches the first size elements, which must be sorted ascending, and returns the index of a
     * match or the bitwise complement of the insertion point. Example: array {2,4,6} and key 5:
     * mid 1 gives 4, so low becomes 2; mid 2 gives 6, so high becomes 1; the result is ~2, which
     * is -3. A size of 0 returns -1, and with duplicates any matching index may come back.
     */
    public static final int binarySearchInts(int size, int key, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");

        int low = 0;
        int high = size - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int value = array[mid];

            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /**
     * Same search for longs, but here the array comes first and the count second.
     */
    public static final int binarySearchLongs(long[] array, int count, long key) {
        Intrinsics.checkNotNullParameter(array, "array");

        int low = 0;
        int high = count - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = array[mid];

            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public static final void throwIllegalArgument(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        throw new IllegalArgumentException(message);
    }
}
