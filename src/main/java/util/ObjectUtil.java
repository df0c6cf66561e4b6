package util;

/** Kotlin's intrinsics under another name: see W6.j_2. */
public final class ObjectUtil extends W6.j_2 {
}
