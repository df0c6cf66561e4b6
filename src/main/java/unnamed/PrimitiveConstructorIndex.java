package s2;

import java.util.Objects;

/**
 * Tink's PrimitiveConstructorIndex under its obfuscated name: the pair of key class and primitive
 * class a constructor is registered under.
 */
public final class l_2 {
    public final Class keyClass;
    public final Class primitiveClass;

    public l_2(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof l_2)) {
            return false;
        }
        l_2 index = (l_2) other;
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
