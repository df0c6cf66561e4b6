package L2;

/**
 * The obfuscated class of Kotlin/AndroidX top-level helpers, kept for the calls that
 * androidx/room/S_2 and app/prefs/PrefsSupplier (both not built yet) still make to it. Its other
 * members were dropped once their callers used the real ones (kotlin.jdk7.AutoCloseableKt
 * .closeFinally, TypefaceCompatUtil.mmap, CollectionsKt.listOf).
 */
public final class u0_2 {
    private u0_2() {
    }
}
