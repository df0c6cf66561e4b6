package data;

/**
 * The native crash of one session: its minidump file and, from Android 11 on, the process's exit
 * info (either may be missing).
 */
public final class ValueHolder {
    public final Object file;
    public final Object other;

    public ValueHolder(Object file, Object other) {
        this.file = file;
        this.other = other;
    }
}
