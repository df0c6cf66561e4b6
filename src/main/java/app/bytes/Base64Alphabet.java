/*
 * Holds the standard and URL-safe alphabets as US-ASCII bytes, indexed by a 6-bit value; they
 * differ only in their last two entries.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;

/** okio's Base64 alphabets. */
public final class Base64Alphabet {
    public static final byte[] BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] BASE64_URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes(StandardCharsets.US_ASCII);

    private Base64Alphabet() {
    }
}
