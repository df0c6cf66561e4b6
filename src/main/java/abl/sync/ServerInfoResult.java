package abl.sync;

/**
 * Result of SaveServerInfoCommand: the core's status for adding or updating the server (0 is
 * success), or the exception that stopped it (errorCode -1).
 */
public final class ServerInfoResult extends CommandResult {
    public final int errorCode;

    public ServerInfoResult(int status) {
        super(status == 0 ? "Success" : "The server couldn't be saved, ABL code " + status, status == 0);
        this.errorCode = status;
    }

    public ServerInfoResult(Exception exception) {
        super(exception);
        this.errorCode = -1;
    }
}
