package V6;

/** kotlin.jvm.functions.Function0 under another name: see V6.a_2. */
public interface Function0<R> extends a_2<R> {
}
