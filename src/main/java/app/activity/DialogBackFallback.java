package app.activity;

/**
 * What kind 8 of app.hyperlink.TaskRunnable runs. By its package and shape it is
 * androidx.activity's ComponentDialog falling back from its OnBackPressedDispatcher to its own
 * (super) onBackPressed through a private static lambda body there; run() is that call.
 */
public abstract class DialogBackFallback {
    public abstract void run();

    /** ComponentDialog's onBackPressedDispatcher lambda: the dialog's own back handling. */
    public static void onBackPressed(DialogBackFallback dialog) {
        dialog.run();
    }
}
