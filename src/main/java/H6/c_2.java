package H6;

/** kotlin.Lazy under the obfuscated name the code uses. */
public interface c_2<T> extends kotlin.Lazy<T> {
}
