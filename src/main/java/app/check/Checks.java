package app.check;

/** Kotlin's intrinsics under another name: see W6.j_2. */
public final class Checks extends W6.j_2 {
}
