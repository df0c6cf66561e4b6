package R;

/**
 * Listener of a view's show/hide animation (the shape of androidx.core's
 * ViewPropertyAnimatorListener): resume when it starts, dismiss when it ends, suspend when it is
 * cancelled.
 */
public interface ActionModeCallback {
    void dismiss();

    void suspend();

    void resume();
}
