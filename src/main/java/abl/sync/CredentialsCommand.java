/*
 * Adds an ad hoc server for a user through a single AddAdhocServerForUserCommand queued in the
 * constructor. onResult and finish both return the sub-result unchanged, so the chain ends with
 * whatever that command reported. mapError keeps errorCode 1326 and retcode 20 away from the
 * mappers, so those errors reach onResult as plain results.
 */
package abl.sync;

import java.util.Objects;

public final class CredentialsCommand extends AbstractSyncCommand {

    public final String serverAddress;
    public final String userName;

    public CredentialsCommand(Dispatcher parent,
                              String serverAddress,
                              String userName) {
        super(parent, false);

        this.serverAddress = serverAddress;
        this.userName = userName;

        enqueue(new AddAdhocServerForUserCommand(serverAddress, userName));
    }

    @Override
    public CommandResult finish(CommandResult a) {
        return a;
    }

    @Override
    public CommandResult onResult(Command command,
                                  CommandResult result,
                                  boolean skipped,
                                  long timestamp) {
        return result;
    }

    @Override
    public ErrorMapper mapError(
            int retcode,
            int errorCode) {
        // These errors are never mapped to the dialogs
        if (errorCode != 1326 && retcode != 20) {
            return Command.createCommand(retcode, errorCode, null);
        }
        return null;
    }

    /**
     * Equality and the hash use serverAddress and userName only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CredentialsCommand)) return false;

        final CredentialsCommand other = (CredentialsCommand) o;

        if (!Objects.equals(this.serverAddress, other.serverAddress)) return false;
        if (!Objects.equals(userName, other.userName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + serverAddress.hashCode();
        result = 31 * result + userName.hashCode();
        return result;
    }
}
