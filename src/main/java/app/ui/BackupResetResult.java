package app.ui;

import abl.sync.CommandResult;

/** The outcome of a backup password reset: the open command's result and the password it tried. */
public final class BackupResetResult {
    public final CommandResult result;
    public final String backupPassword;

    public BackupResetResult(CommandResult result, String backupPassword) {
        this.result = result;
        this.backupPassword = backupPassword;
    }
}
