package app.scheduling;

public abstract class DispatcherConstants {
    /**
     * Loading this class also runs the static block that touches DispatcherConfig.
     */
    public static final n7.e_2 dispatcherRef = n7.e_2.d0;

    static {
        // Touches DispatcherConfig; the value itself is unused
        int value = DispatcherConfig.value;
    }
}
