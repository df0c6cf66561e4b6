package work;

/** WorkManager's logger (androidx.work.Logger) under the name the code calls. */
public final class WorkLogger {
    private WorkLogger() {
    }

    public static androidx.work.Logger get() {
        return androidx.work.Logger.get();
    }
}
