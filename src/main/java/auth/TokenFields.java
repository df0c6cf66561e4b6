package auth;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The fields of an OAuth 2.0 token response that the token response parser
 * (app.camera.RoomFileDao, mode 4) reads itself; every other field is kept as an additional
 * parameter.
 */
public final class TokenFields {
    public static final HashSet<String> BUILT_IN_KEYS = new HashSet<>(Arrays.asList(
            "token_type", "access_token", "expires_in", "refresh_token", "id_token", "scope"));

    private TokenFields() {
    }
}
