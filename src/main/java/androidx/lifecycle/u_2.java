package androidx.lifecycle;

/** LifecycleRegistry under the obfuscated name the code uses: e = handleLifecycleEvent. */
public class u_2 extends LifecycleRegistry {
    public u_2(LifecycleOwner owner) {
        super(owner);
    }

    public void e(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
