package unnamed;

/** kotlinx.serialization's Decoder under the obfuscated name the code uses: n = decodeString. */
public interface g_2 {
    String n();
}
