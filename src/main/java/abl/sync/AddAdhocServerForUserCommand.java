/*
 * Registers a server for an ad hoc user with the core when the command starts, and returns no
 * response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class AddAdhocServerForUserCommand extends AblCommand {

    public final String serverAddress;
    public final String userName;

    public AddAdhocServerForUserCommand(String serverAddress, String userName) {
        // The base constructor gets null.
        super(null);
        this.serverAddress = serverAddress;
        this.userName = userName;
    }

    @Override
    public CommandResponse start(long stamp) {

        // Passes no password and no auto-connect, and 3 where AddServerCommand passes 0.
        ABLControl.addServerForAdhocUser(serverAddress, userName, null, 3, false, stamp);
        return null;
    }
}
