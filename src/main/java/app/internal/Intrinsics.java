package app.internal;

/** Kotlin's intrinsics under another name: see W6.j_2. */
public final class Intrinsics extends W6.j_2 {
}
