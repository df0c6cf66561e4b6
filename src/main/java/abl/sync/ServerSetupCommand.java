/*
 * Adds a server for a user through a single AddServerCommand built in the constructor with the
 * password and the autoConnect flag. The password is passed on but not kept as a field, so
 * equality and the hash use only serverAddress, userName and autoConnect. onResult and finish
 * return results unchanged. mapError leaves errorCode 1326 and retcode 20 unmapped, so those
 * errors reach onResult as plain results.
 */
package abl.sync;

public final class ServerSetupCommand extends AbstractSyncCommand {

    public final String serverAddress;
    public final String userName;
    public final boolean autoConnect;

    public ServerSetupCommand(Dispatcher parent, String serverAddress, String userName, String password, boolean autoConnect) {
        super(parent, false);

        this.serverAddress = serverAddress;
        this.userName = userName;
        this.autoConnect = autoConnect;

        enqueue(new AddServerCommand(autoConnect, serverAddress, userName, password));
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

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;

        } else if (o instanceof ServerSetupCommand) {
            ServerSetupCommand other = (ServerSetupCommand) o;
            return true
                    && autoConnect == other.autoConnect
                    && serverAddress.equals(other.serverAddress)
                    && userName.equals(other.userName);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {

        int result = 0;

        result = 31 * result + serverAddress.hashCode();
        result = 31 * result + userName.hashCode();
        result = 31 * result + (autoConnect ? 1 : 0);

        return result;
    }
}
