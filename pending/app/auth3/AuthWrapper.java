package app.auth3;

import app.policy.PolicySource;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

/**
 * PolicyProvider under the name the view-model component builds: over the managed configuration
 * for the start screen's policy view model, over the file handler as the mapper of the
 * re-authentication view model.
 */
public final class AuthWrapper extends PolicyProvider implements AuthMapper {
    public AuthWrapper(PolicySource source) {
        super(source);
    }

    public AuthWrapper(JavaFileHandler fileHandler) {
        super(fileHandler);
    }
}
