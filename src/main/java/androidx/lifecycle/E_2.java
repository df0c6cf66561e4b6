package androidx.lifecycle;

/** AndroidX Observer under the obfuscated name the code uses. */
public interface E_2<T> extends Observer<T> {
}
