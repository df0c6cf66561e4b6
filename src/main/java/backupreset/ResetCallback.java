package backupreset;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import app.binding.Callback;
import app.ui.BackupResetResult;

/**
 * Follows the open command that tries the backup password a reset produced: the screen's callback
 * is attached while it runs and gets the result together with that password.
 */
public final class ResetCallback extends CommandObserver {
    public final BackupResetPresenter presenter;
    public final Callback callback;
    public final String backupPassword;

    public ResetCallback(BackupResetPresenter presenter, Callback callback, String backupPassword) {
        this.presenter = presenter;
        this.callback = callback;
        this.backupPassword = backupPassword;
    }

    @Override
    public void onCommand(Command command) {
        presenter.addCallback(callback);
    }

    @Override
    public void onProgress(Command command, Object progress) {
        presenter.updateCallback(callback, progress);
    }

    @Override
    public void run(Command command, CommandResult result) {
        presenter.dispatchCallback(callback, new BackupResetResult(result, backupPassword));
    }
}
