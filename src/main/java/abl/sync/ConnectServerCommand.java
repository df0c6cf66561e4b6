/*
 * Asks the core to contact the management server under the given cookie and returns null, so the
 * caller goes on waiting for notifications.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

// Contacts the management server.
public final class ConnectServerCommand extends AblCommand {
    public ConnectServerCommand(Dispatcher context) {
       super(context);
    }

    @Override
    public CommandResponse start(long cookie) {
        ABLControl.contactManagementServer(cookie);
        return null;
    }
}
