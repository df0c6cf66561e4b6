package app.di;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dagger's MapBuilder (dagger.internal.MapBuilder) as the components use it: they fill and read its
 * map (contributions) directly, an insertion-ordered map sized for the entries they put in.
 */
public class MapBuilder {
    public final Map contributions;

    public MapBuilder(int expectedSize) {
        this.contributions = new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : (int) Math.ceil(expectedSize / 0.75));
    }
}
