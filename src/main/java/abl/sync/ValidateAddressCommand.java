/*
 * Validates a management server address through ABL under the command key; start returns null and
 * the verdict comes back as notifications.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class ValidateAddressCommand extends AblCommand {

    public final String address;

    public ValidateAddressCommand(String address) {
        super(null);
        this.address = address;
    }

    @Override
    public CommandResponse start(long key) {
        ABLControl.validateManagementServerAddress(address, key);
        return null;
    }
}
