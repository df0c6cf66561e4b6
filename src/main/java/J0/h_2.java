package J0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * androidx.sqlite's SupportSQLiteStatement as the generated DAO adapters bind through it, under the
 * obfuscated names (b = bindNull, f = bindLong, u = bindString, h = bindBlob) and the real ones.
 */
public final class h_2 {
    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void b(int index) {
        statement.bindNull(index);
    }

    public void f(int index, long value) {
        statement.bindLong(index, value);
    }

    public void u(int index, String value) {
        statement.bindString(index, value);
    }

    public void h(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }
}
