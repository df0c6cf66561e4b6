package V6;

/** A one-argument function (kotlin.jvm.functions.Function1, as {@link l_2}) under another name. */
public interface Callback<P1, R> extends l_2<P1, R> {
}
