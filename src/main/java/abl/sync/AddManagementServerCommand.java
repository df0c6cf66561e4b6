/*
 * Registers the given address as a management server with ABL under the command key; start returns
 * null and the outcome comes back as notifications.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class AddManagementServerCommand extends AblCommand {

    public final String address;

    public AddManagementServerCommand(String address) {
        super(null);
        this.address = address;
    }

    @Override
    public CommandResponse start(long key) {
        ABLControl.addManagementServer(address, key);
        return null;
    }
}
