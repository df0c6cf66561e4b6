package checks;

/** Kotlin's intrinsics under another name: see W6.j_2. */
public final class NullChecks extends W6.j_2 {
}
