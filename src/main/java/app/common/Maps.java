package app.common;

import java.util.HashMap;

/** Filling maps two entries at a time. */
public final class Maps {
    private Maps() {
    }

    /** Puts two entries, firstKey to firstValue then secondKey to secondValue. */
    public static void putTwo(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }
}
