package app.callback;

/** A one-argument Kotlin function (kotlin.jvm.functions.Function1) under the name the code uses. */
public interface Callback<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
