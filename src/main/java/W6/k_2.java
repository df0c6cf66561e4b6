package W6;

/** kotlin.jvm.internal.Lambda under the obfuscated name the code uses. */
public abstract class k_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public k_2(int arity) {
        super(arity);
    }
}
