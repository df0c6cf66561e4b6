package V6;

/** kotlin.jvm.functions.Function1 under another name: see V6.l_2. */
public interface Function1<P1, R> extends l_2<P1, R> {
}
