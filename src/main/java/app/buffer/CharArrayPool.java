package app.buffer;

import kotlin.collections.ArrayDeque;

/**
 * A pool of char arrays kept for reuse (kotlinx.serialization's CharArrayPool): charsTotal is the
 * number of chars pooled, arrays the pooled arrays.
 */
public final class CharArrayPool {
    public int charsTotal;
    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
}
