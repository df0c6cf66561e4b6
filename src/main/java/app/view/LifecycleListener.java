package app.view;

/** Told when its host starts and stops. */
public interface LifecycleListener {
    void onStart();

    void onStop();
}
