/*
 * Adds the given address as a server for an ad hoc user through ABL under the command key; start
 * returns null because the outcome arrives later as notifications.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class AddAdhocServerCommand extends AblCommand {

    public final String address;

    public AddAdhocServerCommand(String address) {
        super(null);
        this.address = address;
    }

    @Override
    public CommandResponse start(long key) {
        ABLControl.addServerForAdhocUser(address, null, null, 1, true, key);
        return null;
    }
}
