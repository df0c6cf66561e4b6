package unnamed;

import java.util.Objects;

/**
 * Stands in for Tink's PrimitiveRegistry.PrimitiveConstructorIndex (package-private in the
 * library): the pair of key class and primitive class a constructor is registered under.
 */
public final class PrimitiveConstructorIndex {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveConstructorIndex(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PrimitiveConstructorIndex)) {
            return false;
        }
        PrimitiveConstructorIndex index = (PrimitiveConstructorIndex) other;
        return index.keyClass.equals(keyClass) && index.primitiveClass.equals(primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
