package app.auth3;

/**
 * The app's policy provider: its source is the managed configuration (app.policy.PolicyCache), or
 * for the re-authentication screen's mapper, the file handler.
 */
public class PolicyProvider {
    public final Object source;

    public PolicyProvider(Object source) {
        this.source = source;
    }
}
