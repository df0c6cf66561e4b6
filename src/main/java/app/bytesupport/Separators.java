package app.bytesupport;

import app.bytes.ByteBlock;

/** okio's path separators as bytes: "/" and the Windows "\". */
public final class Separators {
    public static final ByteBlock SEPARATOR = new ByteBlock(new byte[] {'/'});
    public static final ByteBlock ALT_SEPARATOR = new ByteBlock(new byte[] {'\\'});

    private Separators() {
    }
}
