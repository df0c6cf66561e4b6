package common;

/** Bit-flag test for the node attribute and access flags the core reports. */
public final class FlagUtils {
    private FlagUtils() {
    }

    /** True when every bit of mask is set in flags. */
    public static boolean hasFlag(int flags, int mask) {
        return (flags & mask) == mask;
    }
}
