package provide;

import java.util.Map;

/** The keys of the Hilt view models an activity's component knows, as ActivityComponent builds them. */
public final class KeyMap {
    public final Map keys;

    public KeyMap(Map keys) {
        this.keys = keys;
    }
}
