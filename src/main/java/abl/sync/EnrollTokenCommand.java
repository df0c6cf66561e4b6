/*
 * Enrolls with ABL by token: empty user and secret, the token in the third slot where credentials
 * pass the domain, and mode 1.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class EnrollTokenCommand extends AblCommand {

    public final String token;

    public EnrollTokenCommand(String token) {
        super(null);
        this.token = token;
    }

    @Override
    public CommandResponse start(long key) {
        ABLControl.enroll("", "", token, null, 1, key);
        return null;
    }
}
