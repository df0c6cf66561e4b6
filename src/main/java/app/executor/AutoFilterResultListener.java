package app.executor;

/** Told a task's exception when it fails (the tasks API's OnFailureListener). */
public interface AutoFilterResultListener {
    void onFailure(Exception e);
}
