package V6;

/** kotlin.jvm.functions.Function0 under the obfuscated name the code uses. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
