package androidx.datastore.preferences.protobuf;

import kotlin.collections.ArrayDeque;

/**
 * A pool of char arrays kept for reuse (kotlinx.serialization's CharArrayPool) under the
 * obfuscated name the code uses: a is the number of chars pooled, b the pooled arrays.
 */
public final class j_2 {
    public int a;
    public final Object b = new ArrayDeque();
}
