/*
 * Holds its own copy of the leading bytes of an array and compares and hashes by content, not
 * identity. toString shows the bytes as hex through HexEncoder.
 */
package app.util.bytes;

import java.util.Arrays;

import app.encoding.HexEncoder;

public final class ImmutableBytes
{
    public final byte[] data;

    /**
     * Copies the first length bytes. A length above data.length makes arraycopy throw, and a
     * negative length fails when the array is allocated.
     */
    public ImmutableBytes(final byte[] data, final int length)
    {
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    public static ImmutableBytes copyOf(final byte[] data)
    {
        // Rejects null with an explicit message before the copy is attempted.
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new ImmutableBytes(data, data.length);
    }

    @Override
    public final boolean equals(final Object object)
    {
        // The instanceof test also returns false for null.
        if (!(object instanceof ImmutableBytes)) {
            return false;
        }
        return Arrays.equals(((ImmutableBytes) object).data, data);
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString()
    {
        return "Bytes(" + HexEncoder.encode(data) + ")";
    }
}
