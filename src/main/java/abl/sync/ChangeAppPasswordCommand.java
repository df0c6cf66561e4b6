/*
 * Changes the app password for a user in one synchronous step. If ABLControl.changePassword
 * returns true, start also calls CredentialsManager.changeAppPasswordAndErase and answers at once
 * with an empty CommandResult. Otherwise it answers with a fixed message. Notifications are
 * ignored, and a thrown exception goes to handleError.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.core.CredentialsManager;

public final class ChangeAppPasswordCommand extends Command {

    public final String userName;
    public final String password;

    public ChangeAppPasswordCommand(Dispatcher parent, String userName, String password) {
        super(parent);

        this.userName = userName;
        this.password = password;
    }

    @Override
    public CommandResponse start(long stamp) {
        if (ABLControl.changePassword(userName, 0, password)) {
            // Builds the character arrays from the stored strings on every call, so userName and
            // password must be non-null here.
            CredentialsManager.changeAppPasswordAndErase(userName.toCharArray(), password.toCharArray());
            return CommandResponse.ofError(new CommandResult());
        }

        String error = "Failure due changing the app password";
        // The false flag marks this failure as not cancelled, since the second argument of this
        // constructor is the canceled flag.
        return CommandResponse.ofError(new CommandResult(error, false));
    }

    @Override
    public CommandResponse handleNotification(ABLNotification notification) {
        return null;
    }

    @Override
    public CommandResult handleError(Exception err) {
        return new CommandResult(err);
    }

    /**
     * Equality and the hash below use userName and password only. Both fields must be non-null
     * because they are dereferenced.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChangeAppPasswordCommand)) return false;

        final ChangeAppPasswordCommand o = (ChangeAppPasswordCommand) obj;

        if (!userName.equals(o.userName)) return false;
        if (!password.equals(o.password)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + userName.hashCode();
        result = 31 * result + password.hashCode();
        return result;
    }
}
