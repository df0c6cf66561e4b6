package W6;

/** kotlin.jvm.internal.Lambda under another name: see W6.k_2. */
public abstract class Lambda<R> extends k_2<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
