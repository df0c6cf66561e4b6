package X0;

/** kotlinx.serialization's SerialKind under the obfuscated name the code uses: the kind of a descriptor. */
public abstract class E_2 {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
