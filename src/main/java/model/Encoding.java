/*
 * Immutable wrapper for an encoding name with name-based equality. Equal names give equal hashes,
 * and toString shows the name in quotes.
 */
package model;

import org.jetbrains.annotations.NotNull;

/**
 * Encoding description
 */
public final class Encoding {
    /**
     * Name string
     */
    @NotNull
    public final String name;

    /**
     * ctor
     *
     * @param name Name string
     */
    public Encoding(@NotNull String name) {
        // The @NotNull annotation is not enforced at runtime, so this explicit check rejects null
        // at construction.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        // Comparison is exact String equality, so names that differ only in case are different
        // encodings.
        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // The XOR with a fixed constant keeps equal names hashing equally.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
