/*
 * Queues a single AddAdhocServerCommand for a server address and returns its result unchanged from
 * both onResult and finish. The constructor gives each instance a random UUID token and sets
 * active to true. Because equals compares the token, two separately built commands for the same
 * server are equal only if their random tokens match.
 */
package abl.sync;

import java.util.UUID;

public final class SessionTokenCommand extends AbstractSyncCommand {

    public final String serverAddress;
    public final boolean active;
    public final String token;

    public SessionTokenCommand(Dispatcher parent, String serverAddress) {
        super(parent, false);

        this.serverAddress = serverAddress;
        active = true;
        // A fresh token per instance makes it part of equality and the hash below.
        token = UUID.randomUUID().toString();

        enqueue(new AddAdhocServerCommand(serverAddress));
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;

        } else if (o instanceof SessionTokenCommand) {
            SessionTokenCommand other = (SessionTokenCommand) o;
            return true
                    && active == other.active
                    && serverAddress.equals(other.serverAddress)
                    && token.equals(other.token);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {

        int result = 0;

        result = 31 * result + serverAddress.hashCode();
        result = 31 * result + token.hashCode();
        result = 31 * result + (active ? 1 : 0);

        return result;
    }

    @Override
    public CommandResult onResult(Command command, CommandResult result, boolean skipped, long stamp) {
        return result;
    }

    @Override
    public CommandResult finish(CommandResult result) {
        return result;
    }

    @Override
    public ErrorMapper mapError(int retcode, int errorCode) {

        // These errors are never mapped to the dialogs
        if (errorCode != 1326 && retcode != 20) {
            return Command.createCommand(retcode, errorCode, null);
        }
        return null;
    }

}
