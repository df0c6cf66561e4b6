package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import J0.h_2;

/**
 * Room's EntityDeletionOrUpdateAdapter under the obfuscated name the generated DAO adapters extend:
 * d() is the statement's SQL (createQuery) and m binds one entity through J0.h_2.
 */
public abstract class c_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public c_2(RoomDatabase database) {
        super(database);
    }

    public abstract String d();

    public abstract void m(h_2 statement, Object entity);

    @Override
    protected String createQuery() {
        return d();
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        m(new h_2(statement), entity);
    }
}
