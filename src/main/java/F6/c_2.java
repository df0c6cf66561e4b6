package F6;

import java.util.Map;

/** app.di.MapBuilder (Dagger's MapBuilder) under the obfuscated name the Room helper names: a is its map. */
public class c_2 extends app.di.MapBuilder {
    public final Map a = contributions;

    public c_2(int expectedSize) {
        super(expectedSize);
    }
}
