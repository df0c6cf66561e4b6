package internal.serialization;

/**
 * Stands in for kotlinx.serialization's SerialKind (the library is not on the class path): the
 * kind of a descriptor.
 */
public abstract class SerialKind {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
