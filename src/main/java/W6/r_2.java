package W6;

/** kotlin.jvm.internal.Ref.ObjectRef under the obfuscated name the code uses. */
public final class r_2 {
    public Object a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
