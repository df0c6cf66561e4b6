package lang;

/** A Kotlin function value (kotlin.Function) under the name the code uses. */
public interface FunctionDelegate<R> extends kotlin.Function<R> {
}
