package checks;

/** Kotlin's intrinsics under another name: see W6.j_2. */
public final class ParameterChecks extends W6.j_2 {
}
