/*
 * Enrolls with ABL using a user name, secret and domain, passing mode 0; start returns null
 * because the outcome arrives as notifications.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

public final class EnrollCredentialsCommand extends AblCommand {

    public final String user;
    public final String secret;
    public final String domain;

    public EnrollCredentialsCommand(String user, String secret, String domain) {
        super(null);

        this.user = user;
        this.secret = secret;
        this.domain = domain;
    }

    @Override
    public CommandResponse start(long key) {
        // EnrollTokenCommand uses the same call with an empty user and secret and the token in the
        // domain slot.
        ABLControl.enroll(user, secret, domain, null, 0, key);
        return null;
    }
}
