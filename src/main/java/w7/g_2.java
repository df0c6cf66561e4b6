package w7;

/** kotlinx.serialization's Encoder under the obfuscated name the code uses: j = encodeString. */
public interface g_2 {
    void j(String value);
}
