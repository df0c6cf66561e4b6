/*
 * Abstract base storing a version number for subclasses; validateMigration rejects a null db and
 * otherwise always throws UnsupportedOperationException.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class P_2 {
    public final int version;

    public P_2(int version) {
        this.version = version;
    }

    public void validateMigration(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        throw new UnsupportedOperationException("validateMigration is deprecated");
    }
}
