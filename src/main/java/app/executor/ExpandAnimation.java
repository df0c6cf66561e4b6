package app.executor;

/** Told a task's result when it succeeds (the tasks API's OnSuccessListener). */
public interface ExpandAnimation {
    void onSuccess(Object result);
}
