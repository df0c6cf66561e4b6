package q7;

/** kotlinx.serialization's KSerializer under the obfuscated name the code uses: d descriptor, a serialize, c deserialize. */
public interface a_2 {
    s7.d_2 d();

    void a(w7.g_2 encoder, Object value);

    Object c(unnamed.g_2 decoder);
}
