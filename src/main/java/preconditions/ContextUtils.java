package preconditions;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.openid.appauth.Preconditions;

/**
 * Stands in for AppAuth's Preconditions under the name the token response parser
 * (app.camera2.RoomFileDao, mode 4) calls, with the set of scopes it keeps.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The value, when it is neither null nor empty; else the exception with the message. */
    public static String checkNotEmpty(String value, Object errorMessage) {
        return Preconditions.checkNotEmpty(value, errorMessage);
    }

    /** The strings as a set in their order, each once. */
    public static Set<String> toSet(Collection<String> strings) {
        return new LinkedHashSet<>(strings);
    }
}
