package app.common;

/** Checks of the task code: a failed task always carries its exception. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static void logError(Exception e) {
        java.util.Objects.requireNonNull(e);
    }
}
