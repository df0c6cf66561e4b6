package app.auth3;

import app.policy.PolicyCache;

/** The app's policy provider: its source is the managed configuration (app.policy.PolicyCache). */
public class PolicyProvider {
    public final PolicyCache source;

    public PolicyProvider(PolicyCache source) {
        this.source = source;
    }
}
