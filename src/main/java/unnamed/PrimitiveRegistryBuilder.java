package unnamed;

import java.util.HashMap;

/**
 * Stands in for Tink's PrimitiveRegistry.Builder (its maps are private in the library), which
 * PrimitiveRegistry is built from: the primitive constructors and the primitive wrappers, each by
 * its key.
 */
public final class PrimitiveRegistryBuilder {
    public final HashMap primitiveConstructorMap = new HashMap();
    public final HashMap primitiveWrapperMap = new HashMap();
}
