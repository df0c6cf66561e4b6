package L2;

/** Kotlin top-level helpers that the code calls under this obfuscated class (kotlin.jdk7.AutoCloseableKt ...). */
public final class u0_2 {
    private u0_2() {
    }

    /** closeFinally: closes the resource after its block; a close failure joins the block's own failure as suppressed. */
    public static void h(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** mmap of a content Uri's file (TypefaceCompatUtil.mmap), or null when it cannot be opened. */
    public static java.nio.MappedByteBuffer x(android.content.Context context, android.net.Uri uri) {
        try (android.os.ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (file == null) {
                return null;
            }
            try (java.io.FileInputStream in = new java.io.FileInputStream(file.getFileDescriptor())) {
                java.nio.channels.FileChannel channel = in.getChannel();
                return channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** listOf(element): a one-element immutable list (what a split with no match gives). */
    public static <T> java.util.List<T> w(T element) {
        return java.util.Collections.singletonList(element);
    }
}
