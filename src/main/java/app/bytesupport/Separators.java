package app.bytesupport;

import okio.ByteString;

/** okio's path separators as bytes: "/" and the Windows "\". */
public final class Separators {
    public static final ByteString SEPARATOR = ByteString.of((byte) '/');
    public static final ByteString ALT_SEPARATOR = ByteString.of((byte) '\\');

    private Separators() {
    }
}
