package app.executor;

/** Told a task's result when it succeeds (the tasks API's OnSuccessListener). */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
