package app.auth3;

import app.policy.PolicySource;

/** PolicyProvider under the name the view-model component builds. */
public final class AuthWrapper extends PolicyProvider {
    public AuthWrapper(PolicySource source) {
        super(source);
    }
}
