package app.metadata;

import java.util.Map;

/**
 * Where the crash reporter's session metadata is written (SwitchRunnable cases 6 and 7): a single
 * value (the user id) or a map of custom keys, under the session's key.
 */
public interface ResultListener {
    void writeValue(String key, String value);

    void writeMap(String key, Map<String, String> values, boolean tag);
}
