package I0;

/** androidx.sqlite's SQLiteConnection under the obfuscated name the code uses: A0 = prepare. */
public interface a_2 extends AutoCloseable {
    c_2 A0(String sql);

    @Override
    void close();
}
