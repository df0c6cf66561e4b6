package app.executor;

/** Told when a task is canceled (the tasks API's OnCanceledListener). */
public interface OnCanceledListener {
    void onCanceled();
}
