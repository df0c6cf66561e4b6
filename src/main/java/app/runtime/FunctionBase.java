package app.runtime;

/** kotlin.jvm.internal.FunctionReferenceImpl under another name: see runtime.FunctionBase. */
public abstract class FunctionBase extends runtime.FunctionBase {
    public FunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
