package app.activity;

/**
 * androidx.activity's ComponentActivity.ReportFullyDrawnExecutorApi16Impl (package-private there):
 * runnable is the pending action that its posted task runs once and then clears.
 */
public class ReportFullyDrawnExecutor {
    public Runnable runnable;
}
