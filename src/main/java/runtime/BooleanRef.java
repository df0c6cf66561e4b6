package runtime;

/** kotlin.jvm.internal.Ref.BooleanRef under the name the code uses: a boolean a lambda can change. */
public final class BooleanRef {
    public boolean element;
}
