package androidx.lifecycle;

/**
 * ProcessLifecycleOwner under the obfuscated name app.dispatch.SwitchRunnable (case 27, the
 * delayed pause/stop step) reads: a0 the started count, b0 the resumed count, c0 "pause sent",
 * d0 "stop sent", f0 its registry. The library's own ProcessLifecycleOwner keeps these private.
 */
public class H_2 implements LifecycleOwner {
    public int a0;
    public int b0;
    public boolean c0 = true;
    public boolean d0 = true;
    public final u_2 f0 = new u_2(this);

    @Override
    public Lifecycle getLifecycle() {
        return f0;
    }
}
