package K0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * androidx.sqlite's FrameworkSQLiteOpenHelper settings under the obfuscated name (the real class
 * keeps them private): the context, the database name, the Room callback, whether the file lives in
 * the no-backup directory, whether data loss on recovery is allowed, and write-ahead logging.
 */
public final class i {
    public final Context a0;
    public final String b0;
    public final SupportSQLiteOpenHelper.Callback c0;
    public final boolean d0;
    public final boolean e0;
    public boolean g0;

    public i(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory,
             boolean allowDataLossOnRecovery) {
        this.a0 = context;
        this.b0 = name;
        this.c0 = callback;
        this.d0 = useNoBackupDirectory;
        this.e0 = allowDataLossOnRecovery;
    }
}
