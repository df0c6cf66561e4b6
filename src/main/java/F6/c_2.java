package F6;

import java.util.LinkedHashMap;
import java.util.Map;

/** Dagger's MapBuilder: an insertion-ordered map sized for the entries the component puts in a. */
public class c_2 {
    public final Map a;

    public c_2(int expectedSize) {
        this.a = new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : (int) Math.ceil(expectedSize / 0.75));
    }
}
