package app.callback;

/** A one-argument Kotlin function (kotlin.jvm.functions.Function1, as V6.l_2) under the name the code uses. */
public interface Callback<P1, R> extends V6.l_2<P1, R> {
}
