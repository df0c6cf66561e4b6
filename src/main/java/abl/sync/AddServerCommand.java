package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class AddServerCommand extends AblCommand {

    public final String serverAddress;
    public final String userName;
    public final String password;
    public final boolean autoConnect;

    public AddServerCommand(boolean autoConnect, String serverAddress, String userName, String password) {
        super(null);
        this.serverAddress = serverAddress;
        this.userName = userName;
        this.password = password;
        this.autoConnect = autoConnect;
    }

    @Override
    public CommandResponse start(long stamp) {

        // Passes the password and 0 where AddAdhocServerForUserCommand passes null and 3. Returns
        // null, so there is no immediate response.
        ABLControl.addServerForAdhocUser(serverAddress, userName, password, 0, autoConnect, stamp);

        return null;
    }
}
