/*
 * Forwards each SQLiteOpenHelper lifecycle event to the Room callback. Each call wraps the
 * framework database in a new FrameworkSQLiteDatabase, and the schema version comes from the
 * callback.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Stands in for androidx.sqlite's OpenHelper (a private class of FrameworkSQLiteOpenHelper): hands
 * each open-helper event to the Room callback, with the database wrapped as a
 * SupportSQLiteDatabase.
 */
public final class OpenHelper extends SQLiteOpenHelper {
    private final SupportSQLiteOpenHelper.Callback callback;

    public OpenHelper(Context context, String name, Object dbRef, SupportSQLiteOpenHelper.Callback callback,
                      boolean allowDataLossOnRecovery) {
        // No cursor factory is used. The error handler wraps the corrupted database for the
        // callback's onCorruption. callback.version decides whether opening runs onCreate,
        // onUpgrade or onDowngrade.
        super(context, name, null, callback.version, db -> callback.onCorruption(new FrameworkSQLiteDatabase(db)));
        this.callback = callback;
    }

    /**
     * The framework runs onConfigure first on each open, before the create, upgrade or downgrade
     * step and onOpen.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new FrameworkSQLiteDatabase(db));
    }
}
