/*
 * Asks the core to open the given path in one of two password modes, then turns the core's reply
 * notification into a CommandResult. start picks a data file in the app's files directory by mode
 * and chooses the open action from whether that file already exists. The reply arrives as a
 * notification, which handleNotification maps to success or failure.
 */
package abl.sync;

import settings.ABLSettingsPasswordType;

import unnamed.AppUtils;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.io.File;

public final class OpenCommand extends Command {
    public final String path;
    public final ABLSettingsPasswordType mode;

    public OpenCommand(Dispatcher context, String path, ABLSettingsPasswordType mode) {
        super(context);
        this.path = path;
        this.mode = mode;
    }

    @Override
    public CommandResponse start(long cookie) {
        File file;
        // Mode ordinal 0 checks pezFS.dt1 and ordinal 1 checks pezFS.dt2; any other mode throws.
        switch (mode.ordinal()) {
            case 0:
                file = new File(AcronisAccessApplication.getInstance().getFilesDir().getAbsolutePath(), "pezFS.dt1");
                break;
            case 1:
                file = new File(AcronisAccessApplication.getInstance().getFilesDir().getAbsolutePath(), "pezFS.dt2");
                break;
            default:
                throw new AssertionError("Unknown mode: " + mode);
        }
        // An existing file selects action 2 and a missing one action 1, and either goes through
        // AppUtils.toZeroBased before reaching the core.
        int actionType = file.exists() ? 2 : 1;
        ABLControl.open(path, mode.value, AppUtils.toZeroBased(actionType), "26.100.219", 0, cookie);
        return null;
    }

    @Override
    public CommandResponse handleNotification(ABLNotification notification) {
        CommandResult result;
        // Status ordinal 0 yields a plain CommandResult and ordinal 1 one carrying the
        // notification. Any other status returns null, which keeps the task waiting.
        switch(notification.getStatus().ordinal()) {
            case 0:
                result = new CommandResult();
                break;
            case 1:
                result = new CommandResult(notification);
                break;
            default:
                return null;
        }
        // Both outcomes are wrapped with ofError, which only sets the result, so success also ends
        // the command.
        return CommandResponse.ofError(result);
    }

    @Override
    public CommandResult handleError(Exception exception) {
        return new CommandResult(exception);
    }

    /**
     * Every OpenCommand equals every other, whatever its path or mode, and hashCode is constant.
     * While one is registered, OperationManager therefore runs no second one and only adds
     * listeners to it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof OpenCommand;
    }

    @Override
    public int hashCode() {
        return OpenCommand.class.hashCode();
    }
}
