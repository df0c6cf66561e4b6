package app.metadata;

import java.util.HashMap;
import java.util.Map;

/** A session's custom keys; readers copy the map while holding this object's lock. */
public class MapHolder {
    public final Map<String, String> map = new HashMap<>();
}
