package I0;

/**
 * androidx.sqlite's SQLiteStatement under the obfuscated name the code uses: m0 step,
 * U getLong, J getBlob, j0 getText, i0 isNull, n getColumnName, o getColumnCount, f bindLong, W
 * bindText, h bindBlob, b bindNull, g clearBindings.
 */
public interface c_2 extends AutoCloseable {
    boolean m0();

    boolean b0();

    long U(int index);

    byte[] J(int index);

    String j0(int index);

    boolean i0(int index);

    String n(int index);

    int o();

    void f(int index, long value);

    void W(int index, String value);

    void h(int index, byte[] value);

    void b(int index);

    void g();

    void reset();

    @Override
    void close();
}
