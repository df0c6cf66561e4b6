package runtime;

/** kotlin.jvm.internal.Lambda under the name the code extends: a function value of a given arity. */
public abstract class ArityLambda extends kotlin.jvm.internal.Lambda {
    public ArityLambda(int arity) {
        super(arity);
    }
}
