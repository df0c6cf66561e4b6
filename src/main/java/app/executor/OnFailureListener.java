package app.executor;

/** Told a task's exception when it fails (the tasks API's OnFailureListener). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
