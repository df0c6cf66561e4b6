package runtime;

/**
 * kotlin.jvm.internal.FunctionReferenceImpl under the name the code uses: a reference to a
 * function or method, with its bound receiver in {@code receiver}.
 */
public abstract class FunctionBase extends kotlin.jvm.internal.FunctionReferenceImpl {
    public FunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
