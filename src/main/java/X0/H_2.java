package X0;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's SharedSQLiteStatement under the obfuscated name the generated DAO queries extend: d() is
 * the statement's SQL (createQuery), a the database it runs on.
 */
public abstract class H_2 extends SharedSQLiteStatement {
    public final RoomDatabase a;

    public H_2(RoomDatabase database) {
        super(database);
        this.a = database;
    }

    public abstract String d();

    @Override
    protected String createQuery() {
        return d();
    }
}
