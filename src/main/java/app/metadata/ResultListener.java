package app.metadata;

import java.util.Map;

/** Where SwitchRunnable kinds 6 and 7 write a marked value or a snapshot of a key map. */
public interface ResultListener {
    void writeValue(String key, String value);

    void writeMap(String key, Map<String, String> map, boolean tag);
}
