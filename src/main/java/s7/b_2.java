package s7;

/** kotlinx.serialization's PrimitiveKind.STRING under the obfuscated name the code uses; o is the one instance. */
public final class b_2 extends c_2 {
    public static final b_2 o = new b_2();

    private b_2() {
    }

    @Override
    public String toString() {
        return "STRING";
    }
}
