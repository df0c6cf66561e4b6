package androidx.lifecycle;

/** ViewModel under the obfuscated name the code extends. */
public abstract class W_2 extends ViewModel {
}
