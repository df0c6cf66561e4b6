package app.metadata;

import java.util.HashMap;
import java.util.Map;

/** A key map that is copied under its own lock (SwitchRunnable kind 7). */
public final class MapHolder {
    public final Map<String, String> map = new HashMap<>();
}
