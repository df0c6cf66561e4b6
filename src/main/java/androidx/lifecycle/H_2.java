package androidx.lifecycle;

/**
 * The process-wide lifecycle owner's counters that SwitchRunnable kind 27 reads when it sends the
 * delayed pause and stop events: a0 started and b0 resumed activities, c0 pause sent, d0 stop
 * sent, f0 the owner's registry.
 */
public class H_2 {
    public int a0;
    public int b0;
    public boolean c0 = true;
    public boolean d0 = true;
    public LifecycleRegistry f0;
}
