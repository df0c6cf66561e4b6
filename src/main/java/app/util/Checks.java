package app.util;

/** Kotlin's Intrinsics (W6.j_2) under another name, with the cause check the task code calls. */
public class Checks extends W6.j_2 {
    /** The cause of a failed future must be there (Intrinsics.checkNotNull). */
    public static void reportError(Throwable cause) {
        c(cause);
    }
}
