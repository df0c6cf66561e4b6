package androidx.lifecycle;

/** Lifecycle.Event under the obfuscated name the code uses (the events it names). */
public final class l_2 {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;

    private l_2() {
    }
}
