package provide;

import java.util.Map;

/** Dagger's MapBuilder (F6.c_2) with its map under the name SessionComponent reads. */
public final class KeyMapBuilder extends F6.c_2 {
    public final Map map = a;

    public KeyMapBuilder(int expectedSize) {
        super(expectedSize);
    }
}
