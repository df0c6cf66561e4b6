package androidx.fragment.app;

/** An action a transition runs when it is reset, under the obfuscated name the code uses. */
public interface m_2 extends Runnable {
}
