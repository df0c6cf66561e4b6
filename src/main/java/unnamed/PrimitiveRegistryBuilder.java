package s2;

import java.util.HashMap;

/**
 * Tink's PrimitiveRegistry.Builder under the obfuscated name PrimitiveRegistry is built from: a
 * holds the primitive constructors and b the primitive wrappers, each by its key.
 */
public final class m_2 {
    public final HashMap a = new HashMap();
    public final HashMap b = new HashMap();
}
