package s2;

/**
 * Tink's PrimitiveConstructor under the obfuscated name PrimitiveRegistry registers: a is the key
 * class it builds primitives from.
 */
public abstract class k_2 {
    public final Class a;

    protected k_2(Class keyClass) {
        this.a = keyClass;
    }
}
