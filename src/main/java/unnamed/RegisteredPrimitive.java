package unnamed;

/**
 * The Tink primitive type PrimitiveRegistry registers its constructors for (the shrinker left one
 * primitive class there; which one the code does not show).
 */
public interface RegisteredPrimitive {
}
