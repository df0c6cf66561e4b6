package L6;

/** kotlin.coroutines.Continuation under the obfuscated name the code uses. */
public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
