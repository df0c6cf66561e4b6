package app.cache;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The settings of androidx.sqlite's FrameworkSQLiteOpenHelper (the real class keeps them
 * private): the context, the database name, the Room callback, whether the file lives in the
 * no-backup directory, whether data loss on recovery is allowed, and write-ahead logging.
 */
public final class FrameworkSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public boolean writeAheadLoggingEnabled;

    public FrameworkSQLiteOpenHelper(Context context, String name,
                                     SupportSQLiteOpenHelper.Callback callback,
                                     boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
