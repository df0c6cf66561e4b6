package app.bytes;

import okio.ByteString;

/**
 * okio's ByteString under the name the code uses, with the static forms of its calls
 * (lastIndexOf, substring with defaults) and the text it was made from, when it was.
 */
public class ByteBlock extends ByteString {
    public static final ByteBlock EMPTY = new ByteBlock(new byte[0]);

    public String cachedUtf8;

    public ByteBlock(byte[] data) {
        super(data);
    }

    @Override
    public String utf8() {
        return cachedUtf8 != null ? cachedUtf8 : super.utf8();
    }

    public static int lastIndexOf(ByteBlock text, ByteBlock other) {
        return text.lastIndexOf((ByteString) other);
    }

    /** substring$default: bit 0 of the mask defaults the start to 0, bit 1 the end to the size. */
    public static ByteBlock substring(ByteBlock text, int beginIndex, int endIndex, int mask) {
        if ((mask & 1) != 0) beginIndex = 0;
        if ((mask & 2) != 0) endIndex = text.size();
        return new ByteBlock(text.substring(beginIndex, endIndex).toByteArray());
    }
}
