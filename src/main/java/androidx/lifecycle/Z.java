package androidx.lifecycle;

/** ViewModelProvider.Factory under the obfuscated name the code uses. */
public interface Z extends ViewModelProvider.Factory {
}
