package V6;

/** kotlin.jvm.functions.Function1 under the obfuscated name the code uses. */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
