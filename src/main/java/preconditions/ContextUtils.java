package preconditions;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for AppAuth's Preconditions (see u3.a_2) under the name the token response parser
 * (app.camera2.RoomFileDao, mode 4) calls, with the set of scopes it keeps.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The value, when it is neither null nor empty; else the exception with the message. */
    public static String checkNotEmpty(String value, Object errorMessage) {
        return u3.a_2.c(value, errorMessage);
    }

    /** The strings as a set in their order, each once. */
    public static Set<String> toSet(Collection<String> strings) {
        return new LinkedHashSet<>(strings);
    }
}
