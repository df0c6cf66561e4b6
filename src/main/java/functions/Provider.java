package functions;

/** A no-argument Kotlin function (kotlin.jvm.functions.Function0) under the name the code uses. */
public interface Provider<R> extends V6.a_2<R> {
}
